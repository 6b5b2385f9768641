/*
 * Shows the details of one official document, chosen by the "gwid" extra that start() puts in the
 * intent. onCreate injects the presenter, binds the views and attaches the presenter, then setUp
 * checks the id, builds the two lists and sends three presenter requests for the document info,
 * the rv_dw list and the rv_fj attachments. The presenter answers through loadDataDone,
 * loadOfficialDocOrgnDone and loadOfficialDocFileDone, and each of these fills only its own views.
 * The copy-to menu item fetches the info again, and loadOfficialDocInfoDone then opens
 * CopyToActivity. onDestroy detaches the presenter.
 */
package cn.com.solvovex.moac.ui.officialdoc.weifang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocFileResponse;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocOrgnResponse;
import cn.com.solvovex.moac.data.network.model.OfficialDocInfoResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.copyto.CopyToActivity;
import cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocFileAdapter;
import cn.com.solvovex.moac.utils.FileUtils;

import java.util.List;

import javax.inject.Inject;

public class WfOfficialDocDetailActivity extends ValidateTokenActivity implements WfDetailMvpView {

    /**
     * Set during injection in onCreate. It must be present before onAttach and setUp, because
     * setUp calls it directly.
     */
    @Inject
    WfDetailMvpPresenter<WfDetailMvpView> mPresenter;

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_jjcd)
    TextView tvJjcd;
    @BindView(R.id.tv_mj)
    TextView tvMj;
    @BindView(R.id.tv_ngdw)
    TextView tvNgdw;
    @BindView(R.id.tv_ngr)
    TextView tvNgr;
    @BindView(R.id.tv_gwlx)
    TextView tvGwlx;
    @BindView(R.id.tv_zcsdw)
    TextView tvZcsdw;
    @BindView(R.id.tv_csdw)
    TextView tvCsdw;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_zw)
    TextView tvZw;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.rv_dw)
    RecyclerView rv_dw;
    @BindView(R.id.rv_fj)
    RecyclerView rv_fj;
    /**
     * Read from the intent in setUp. It is the key for all four presenter requests and is sent as
     * the "xmbh" extra when copying.
     */
    private String gwid;
    private DocOrgnAdapter docOrgnAdapter;
    private OfficialDocFileAdapter officialDocFileAdapter;

    /**
     * The activity reads back only the "gwid" extra. A null or empty value makes setUp show a
     * toast and close the screen.
     */
    public static void start(Context context, String gwid) {
        Intent intent = new Intent(context, WfOfficialDocDetailActivity.class);
        intent.putExtra("gwid", gwid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_doc_detail_wf);
        // Order matters here. Injection must come before onAttach, and view binding must come
        // before setUp, because setUp uses both the bound views and the presenter.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarTitle.setText(R.string.label_officical_doc_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        gwid = getIntent().getStringExtra("gwid");

        // A missing id ends the screen early. The return skips the adapter setup and all requests,
        // so no callback runs for a finishing activity.
        if (TextUtils.isEmpty(gwid)) {
            Toast.makeText(getApplication(), "数据错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        rv_dw.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, this list scrolls with its parent layout instead of on its
        // own.
        rv_dw.setNestedScrollingEnabled(false);
        docOrgnAdapter = new DocOrgnAdapter(R.layout.item_officialdoc_swdw);
        rv_dw.setAdapter(docOrgnAdapter);

        rv_fj.setLayoutManager(new LinearLayoutManager(context));
        // A click looks up the file at that adapter position in the adapter's current data and
        // opens its URL online. The second constructor argument is passed as null.
        officialDocFileAdapter = new OfficialDocFileAdapter(new OfficialDocFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPresenter.openOnlineFile(officialDocFileAdapter.getData().get(position).getUrl());
            }
        }, null);
        rv_fj.setAdapter(officialDocFileAdapter);

        // All three requests go out together. Each result fills separate views, so no callback
        // depends on another having arrived.
        mPresenter.getData(gwid);
        mPresenter.qOfficialDocOrgn(gwid);
        mPresenter.qOfficialDocFile(gwid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_copy_to, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Copy-to does not reuse the data already shown. It asks for the info again, and the
        // result arrives in loadOfficialDocInfoDone; the item still falls through to super.
        if (item.getItemId() == R.id.action_copy_to) {
            mPresenter.qOfficialDocInfo(gwid);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadOfficialDocInfoDone(OfficialDocInfoResponse.Data.Gwinfo gwinfo, List<OfficialDocInfoResponse.Data.Zwfj> files) {
        // The new screen gets the document id as "xmbh", the fixed type "official_doc" and the
        // title from getBt().
        Intent intent = new Intent(WfOfficialDocDetailActivity.this, CopyToActivity.class);
        intent.putExtra("xmbh", gwid);
        intent.putExtra("type", "official_doc");
        intent.putExtra("title", gwinfo.getBt());
        startActivity(intent);
    }

    /**
     * These views are bound the same way as the fields above. They make up the panel for the first
     * main-body file.
     */
    @BindView(R.id.file_wrapper)
    View file_wrapper;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.file_icon)
    ImageView file_icon;

    @Override
    public void loadDataDone(final OfficialDocInfoResponse.Data.Gwinfo gwinfo, final List<OfficialDocInfoResponse.Data.Zwfj> zwfj) {
        tvBt.setText(gwinfo.getBt());
        tvJjcd.setText(gwinfo.getJjcd_content());
        tvMj.setText(gwinfo.getMj_content());
        tvNgdw.setText(gwinfo.getNgdwmc());
        tvNgr.setText(gwinfo.getNgrxm());
        tvGwlx.setText(gwinfo.getGwlx_content());
        tvZcsdw.setText(gwinfo.getZsdwmc());
        tvCsdw.setText(gwinfo.getCsdwmc());
        tvBz.setText(gwinfo.getBz());

        // Only the first zwfj entry is shown. With an empty list, the panel's visibility and click
        // handlers stay as the layout defines them.
        if (zwfj.size() > 0) {
            file_wrapper.setVisibility(View.VISIBLE);
            tvZw.setText(zwfj.get(0).getWjmc());
            tvPreview.setVisibility(View.VISIBLE);
            tvCollect.setVisibility(View.VISIBLE);
            // A numeric string such as "2048" goes through Long.valueOf to formatFileSize(2048L).
            // If parsing throws, the stack trace is printed and tv_size keeps its old text.
            try {
                tv_size.setText(FileUtils.formatFileSize(Long.valueOf(zwfj.get(0).getFsize())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The icon is chosen by the extension from the last dot, dot included: "notice.pdf"
            // gives ".pdf". A name with no dot leaves the icon unchanged.
            if (zwfj.get(0).getWjmc().lastIndexOf(".") >= 0) {
                file_icon.setImageResource(FileUtils.getIconByType(zwfj.get(0).getWjmc().substring(zwfj.get(0).getWjmc().lastIndexOf("."))));
            }
            // Both listeners capture the zwfj list from this call, so a click always uses this
            // result's first entry.
            tvPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.openOnlineFile(zwfj.get(0).getUrl());
                }
            });

            tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.storeOnlineFile(zwfj.get(0).getUrl());
                }
            });
        }
    }

    @Override
    public void loadOfficialDocOrgnDone(List<GetOfficialDocOrgnResponse.Swdw> swdwList) {
        // Replaces the whole list shown in rv_dw with the new result.
        docOrgnAdapter.setNewData(swdwList);
    }

    @Override
    public void loadOfficialDocFileDone(List<GetOfficialDocFileResponse.Data.Fj> fj) {
        // Clears and refills the adapter's own list in place. A null result leaves the list empty,
        // and notifyDataSetChanged then redraws every row.
        officialDocFileAdapter.getData().clear();
        if (fj != null) {
            officialDocFileAdapter.getData().addAll(fj);
        }
        officialDocFileAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the presenter stops holding this view once the screen is
        // gone.
        mPresenter.onDetach();
    }
}
