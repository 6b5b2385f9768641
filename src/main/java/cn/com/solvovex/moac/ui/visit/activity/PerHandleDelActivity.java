/*
 * Shows one record together with its latest handling entry and attachment list, and offers four
 * follow-up screens for it. init shows the returned-reason panel when the isTh extra is set.
 * onResume re-reads dwlzlsh and calls getData each time the screen comes back into view, so
 * changes made in a child screen are loaded again. getData fills the text views and passes the
 * handling entry's key to getFj, which loads the attachment list into rvFj. Every child screen is
 * started for a result, and a RESULT_OK from any of them closes this screen.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.visit.adapter.FjAdapter;
import cn.com.solvovex.moac.ui.visit.bean.BlFjBean;
import cn.com.solvovex.moac.ui.visit.bean.PerHandleDelBean;
import cn.com.solvovex.moac.ui.visit.uploadUtil.UploadFile;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 有办理记录 详情
 */
public class PerHandleDelActivity extends ValidateTokenActivity {

    /**
     * Record key from the launching intent. It is read again in onResume before each request and
     * forwarded to every child screen.
     */
    String dwlzlsh;

    @BindView(R.id.tv_djdw)
    TextView tvDjdw;
    @BindView(R.id.tv_xfr)
    TextView tvXfr;
    @BindView(R.id.tv_sjhm)
    TextView tvSjhm;
    @BindView(R.id.tv_xxzz)
    TextView tvXxzz;
    @BindView(R.id.tv_tszt)
    TextView tvTszt;
    @BindView(R.id.tv_gkxx)
    TextView tvGkxx;
    @BindView(R.id.tv_bjjzsj)
    TextView tvBjjzsj;
    @BindView(R.id.txt_sssm)
    TextView txtSssm;
    @BindView(R.id.tv_blqksj)
    TextView tvBlqksj;
    @BindView(R.id.tv_zxblqk)
    TextView tvZxblqk;
    @BindView(R.id.txt_fj)
    TextView txtFj;
    @BindView(R.id.rv_fj)
    RecyclerView rvFj;
    @BindView(R.id.btn_blxq)
    Button btnBlxq;
    @BindView(R.id.btn_bllr)
    Button btnBllr;
    @BindView(R.id.btn_zjbj)
    Button btnZjbj;
    @BindView(R.id.btn_bjsq)
    Button btnBjsq;
    @BindView(R.id.rel_th)
    RelativeLayout rel_th;
    @BindView(R.id.tv_thyy)
    TextView tv_thyy;
    /**
     * True when the launching intent carries isTh, which makes the panel holding tv_thyy visible.
     */
    boolean isTh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_handle_del);
        // Binds the annotated fields before init touches rel_th.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        isTh = getIntent().getBooleanExtra("isTh", false);
        // When false, the panel keeps the visibility the layout gives it.
        if (isTh) {
            rel_th.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the extra is read here rather than in init, every resume fetches the current
        // record again. That includes a return from a child screen that did not send RESULT_OK.
        dwlzlsh = getIntent().getStringExtra("dwlzlsh");
        getData();
    }

    @OnClick({R.id.iv_back, R.id.btn_bllr, R.id.btn_blxq, R.id.btn_zjbj, R.id.btn_bjsq})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // Back returns before the shared tail below, so no intent is built or started for it.
            case R.id.iv_back:
                finish();
                return;
            case R.id.btn_bllr:
                intent = new Intent(context, HandleInputActivity.class);
                // Only the input screen gets type 1; the other three receive just dwlzlsh.
                intent.putExtra("type", 1);
                break;
            case R.id.btn_blxq:
                intent = new Intent(context, HandleDetailListActivity.class);
                break;
            case R.id.btn_zjbj:
                intent = new Intent(context, DirectSettlementActivity.class);
                break;
            case R.id.btn_bjsq:
                intent = new Intent(context, SubCompletionActivity.class);
                break;
        }
        // The four buttons share this tail: the key is attached, and request code 0 is used, which
        // onActivityResult does not inspect.
        intent.putExtra("dwlzlsh",dwlzlsh);
        startActivityForResult(intent,0);
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("dwlzlsh", dwlzlsh);
        // onError only closes the loading indicator; no message is shown and the views keep their
        // earlier content.
        AppApiHelper.post(this, ApiEndPoint.GET_BLY_DEL, map, new HttpCallbacks() {
            @Override
            public void onStart() {
                Log.d("---", "onStart");
                showLoading();
            }

            @Override
            public void onError(String s) {
                hideLoading();
            }

            @Override
            public void onSucess(String s) {
                Log.d("---", "onSucess");
                hideLoading();
                try {
                    Gson gson = new Gson();
                    PerHandleDelBean perHandleDelBean = gson.fromJson(s, PerHandleDelBean.class);
                    // The first seven views come from the getXfjxx block, the next two from
                    // getBljl, and tv_thyy from getThyy at the top level.
                    tvDjdw.setText(perHandleDelBean.getData().getXfjxx().getDjdw());
                    tvXfr.setText(perHandleDelBean.getData().getXfjxx().getXfrxm());
                    tvSjhm.setText(perHandleDelBean.getData().getXfjxx().getSjhm());
                    tvXxzz.setText(perHandleDelBean.getData().getXfjxx().getXxzz());
                    tvTszt.setText(perHandleDelBean.getData().getXfjxx().getTszt());
                    tvGkxx.setText(perHandleDelBean.getData().getXfjxx().getGkxx());
                    tvBjjzsj.setText(perHandleDelBean.getData().getXfjxx().getXbjzrq());
                    tvBlqksj.setText(perHandleDelBean.getData().getBljl().getTbsj());
                    tvZxblqk.setText(perHandleDelBean.getData().getBljl().getTbnr());
                    // The attachment request starts before tv_thyy is set. If any getter above
                    // throws, the catch only prints the trace, so the views after it stay
                    // unchanged and no attachment list is requested.
                    getFj(perHandleDelBean.getData().getBljl().getDwbljllsh());
                    tv_thyy.setText(perHandleDelBean.getData().getThyy());

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    private void getFj(String lsh) {
        UploadFile.getFileList(this, lsh, new UploadFile.OnGetFileListener() {
            @Override
            public void data(String json) {
                // Each call builds a new adapter and layout manager and sets them on rvFj, so
                // reloading on resume replaces the list rather than adding to it.
                BlFjBean blFjBean = new Gson().fromJson(json, BlFjBean.class);
                // false is passed as the adapter's second argument, and the item click callback is
                // empty.
                FjAdapter fjAdapter = new FjAdapter(PerHandleDelActivity.this, false, blFjBean.getData(), new FjAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {

                    }
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                    //禁止RecyclerView垂直滚动
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                };
                rvFj.setLayoutManager(linearLayoutManager);
                rvFj.setAdapter(fjAdapter);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so RESULT_OK from any of the four child screens closes this
        // one. Other results leave it open, and onResume then reloads it.
        if(resultCode== RESULT_OK){
            finish();
        }
    }
}
