/*
 * Shows a detail screen for the record whose id arrives in the "gwid" extra. start launches the
 * screen with that id. onCreate binds the views and builds two lists, then requestData posts the
 * id through JnRwGwApi, and setData fills the header text views and both lists from a successful
 * response. Tapping an attachment row creates a download helper, registers mDataWatcher and starts
 * the download behind a loading indicator. The watcher opens the file once the download finishes,
 * and onDestroy detaches it from the latest helper.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.JnRwGwApi;
import cn.com.solvovex.moac.data.network.download.AppDownloadHelper;
import cn.com.solvovex.moac.data.network.download.DataChanger;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.data.network.model.JnRwgwRequest;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.jntask.adapter.PsyjAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.RwwdAdapter;
import cn.com.solvovex.moac.ui.jntask.entity.Rwgw;
import cn.com.solvovex.moac.ui.jntask.entity.Rwwd;
import cn.com.solvovex.moac.utils.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Holds the two list adapters and the most recently created download helper; the view fields are
 * assigned by ButterKnife.bind in onCreate and are null before it.
 */
public class JnGwDetailActivity extends BaseActivity {

    private PsyjAdapter psyjAdapter;
    private RwwdAdapter fjAdapter;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_lwsj)
    TextView tvLwsj;
    @BindView(R.id.tv_zwmc)
    TextView tvZwmc;
    @BindView(R.id.tv_bq)
    TextView tvBq;
    @BindView(R.id.tv_wh)
    TextView tvWh;
    @BindView(R.id.tv_lwdw)
    TextView tvLwdw;
    @BindView(R.id.tv_czr)
    TextView tvCzr;
    @BindView(R.id.tv_jjcd)
    TextView tvJjcd;
    @BindView(R.id.tv_jbqk)
    TextView tvJbqk;
    @BindView(R.id.tv_czsj)
    TextView tvCzsj;
    @BindView(R.id.rv_psyj)
    RecyclerView rvPsyj;
    @BindView(R.id.rv_fj)
    RecyclerView rvFj;
    /**
     * Null until the first attachment tap; each tap replaces it with a new helper, so onDestroy
     * reaches only the latest one.
     */
    private AppDownloadHelper appDownloadHelper;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;
    /**
     * On finish it hides the loading indicator, opens the file and unregisters itself, so this
     * helper delivers no further updates to it; on error it hides the indicator and unregisters.
     */
    DataWatcher mDataWatcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry entry) {

            // Statuses other than finish and error do nothing, so the loading indicator stays up
            // while the download is still running.
            switch (entry.getStatus()) {
                case finish:
                    hideLoading();
                    FileUtils.openFile(context, entry.getFile());
                    appDownloadHelper.removeDownloadObserver(this);
                    break;
                case error:
                    hideLoading();
                    appDownloadHelper.removeDownloadObserver(this);
                    break;
            }

        }
    };

    /**
     * The "gwid" key here must match the one requestData reads back through getIntent().
     */
    public static void start(Context context, String gwid) {
        Intent intent = new Intent(context, JnGwDetailActivity.class);
        intent.putExtra("gwid", gwid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it, and initView runs after binding because it uses those fields.
        setContentView(R.layout.activity_gw_detail_jn);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The helper exists only once an attachment has been tapped, so the null check covers
        // screens closed without any download.
        if (appDownloadHelper != null) {
            appDownloadHelper.removeDownloadObserver(mDataWatcher);
        }
        super.onDestroy();
    }


    private void initView() {

        tvTitle.setText("公文批示信息");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        psyjAdapter = new PsyjAdapter(R.layout.item_psjy);
        // Nested scrolling is turned off on both lists so they do not take scroll gestures as
        // separate nested scrollers.
        rvPsyj.setNestedScrollingEnabled(false);
        rvPsyj.setLayoutManager(new LinearLayoutManager(context));
        rvPsyj.setAdapter(psyjAdapter);

        fjAdapter = new RwwdAdapter(R.layout.item_log_file_new);
        rvFj.setNestedScrollingEnabled(false);
        rvFj.setLayoutManager(new LinearLayoutManager(context));
        rvFj.setAdapter(fjAdapter);

        // A tap on an attachment row downloads from the row's getUrl value into the app's download
        // directory, under the row's getWjmc value as the name.
        fjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Rwwd rwwd = fjAdapter.getItem(position);
                // A null item is skipped, so a tap that maps to no row does nothing.
                if (rwwd != null) {
                    String parentPath = FileUtils.getDownloadFileDir(getApplicationContext());
                    DataChanger dataChanger = new DataChanger();
                    appDownloadHelper = new AppDownloadHelper(dataChanger);
                    // The watcher is attached before the download is started, so it is in place
                    // for the first status update.
                    appDownloadHelper.addDownloadObserver(mDataWatcher);
                    appDownloadHelper.downloadFileHttp(rwwd.getUrl(), 1.0, parentPath, rwwd.getWjmc());
                    showLoading();
                }
            }
        });

        // Data is requested only after both adapters exist, because setData writes into them.
        requestData();
    }

    private void requestData() {
        new JnRwGwApi() {

            @Override
            protected JnRwgwRequest param() {
                return new JnRwgwRequest(getIntent().getStringExtra("gwid"));
            }

            @Override
            protected void onSuccess(Rwgw rwgw) {

                setData(rwgw);
            }

            // A failure only shows the message through alert; the views keep their laid-out
            // contents and the lists stay empty.
            @Override
            protected void onFail(String code, String msg) {
                alert(msg);
            }
        }.build().post();

    }

    private void setData(Rwgw rwgw) {
        List<Rwgw.BaseInfo> gwxqds = rwgw.getData().getResBean().getGwxqds();
        // Only the first detail entry fills the header; a null or empty list leaves the text views
        // untouched, while the two lists below are still replaced.
        if (gwxqds != null && gwxqds.size() > 0) {
            Rwgw.BaseInfo baseInfo = gwxqds.get(0);
            tvBt.setText(baseInfo.getWjbt());
            tvLwsj.setText(baseInfo.getLwsjstr());
            tvZwmc.setText(baseInfo.getZwmc());
            tvBq.setText(baseInfo.getTags());
            tvWh.setText(baseInfo.getWh());
            tvLwdw.setText(baseInfo.getLwdw());
            tvCzr.setText(baseInfo.getCzrxm());
            tvJjcd.setText(baseInfo.getJjcd());
            tvJbqk.setText(baseInfo.getJbqk());
            tvCzsj.setText(baseInfo.getCzsjstr());
        }
        // Both lists are replaced outright with getVds and getFileList from the same response,
        // dropping any rows shown before.
        psyjAdapter.setNewData(rwgw.getData().getResBean().getVds());
        fjAdapter.setNewData(rwgw.getData().getResBean().getFileList());
    }
}
