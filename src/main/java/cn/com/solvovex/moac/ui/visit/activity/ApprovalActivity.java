/*
 * Shows one record, identified by the "dwlzlsh" extra, and offers four follow-up actions. init
 * starts two requests. getData posts the id to GET_XFJ_INFO and fills the text views from the
 * parsed XfjInfo. getFj asks UploadFile for the attachment list and shows it in rvList. Each
 * action button opens another screen with the same id for a result, and a RESULT_OK answer from
 * that screen closes this one too.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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
import cn.com.solvovex.moac.ui.visit.bean.XfjInfo;
import cn.com.solvovex.moac.ui.visit.uploadUtil.UploadFile;

import com.google.gson.Gson;

import java.util.HashMap;

public class ApprovalActivity extends ValidateTokenActivity {
    @BindView(R.id.tv_djdw) TextView tvDjdw;
    @BindView(R.id.tv_xfr) TextView tvXfr;
    @BindView(R.id.tv_sjhm) TextView tvSjhm;
    @BindView(R.id.tv_xxzz) TextView tvXxzz;
    @BindView(R.id.tv_tszt) TextView tvTszt;
    @BindView(R.id.txt1) TextView txt1;
    @BindView(R.id.tv_gkxx) TextView tvGkxx;
    @BindView(R.id.tv_bjjzsj) TextView tvBjjzsj;
    @BindView(R.id.tv_slr) TextView tvSlr;
    @BindView(R.id.tv_slsj) TextView tvSlsj;
    @BindView(R.id.tv_blr) TextView tvBlr;
    @BindView(R.id.tv_sssj) TextView tvSssj;
    @BindView(R.id.txt_fj) TextView txtFj;
    @BindView(R.id.rv_fj) RecyclerView rvList;
    @BindView(R.id.tv_bjspr) TextView tvBjspr;
    @BindView(R.id.tv_spzt) TextView tvSpzt;
    @BindView(R.id.ll_btn) LinearLayout llBtn;
    @BindView(R.id.tv_sssm) TextView tvSssm;
    /**
     * Set to this in onCreate so the anonymous callbacks and click handler can use the activity as
     * a Context.
     */
    Context context;
    /**
     * Record id read from the intent in init; both requests and every screen opened from here are
     * keyed by it.
     */
    String dwlzlsh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        // Binding must come before init, which uses rvList.
        setUnBinder(ButterKnife.bind(this));

        context=this;
        init();
    }

    private void init(){
        // This vertical manager is replaced in getFj once the attachment list arrives.
        rvList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        dwlzlsh = getIntent().getStringExtra("dwlzlsh");

        getData();
        getFj(dwlzlsh);
    }

    private void getData(){
        // The request body carries only the record id.
        HashMap<String, String> map = new HashMap<>();

        map.put("dwlzlsh", dwlzlsh);

        AppApiHelper.post(this, ApiEndPoint.GET_XFJ_INFO, map,
                new HttpCallbacks() {
                    // onStart shows the loading indicator, and onError and onSucess each hide it
                    // again.
                    @Override public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(String errMsg) {
                        showSnackBar(errMsg);
                        hideLoading();
                    }

                    @Override public void onSucess(String json) {
                        // The loading indicator is hidden before parsing, so it goes away even
                        // when parsing fails. A parse error or missing data is printed and shown
                        // in a snack bar, and the fields keep their previous text.
                        hideLoading();
                        try{
                            XfjInfo info = new Gson().fromJson(json, XfjInfo.class);

                            // A null value from any getter leaves its text view empty, because
                            // TextView.setText treats null as empty text.
                            tvDjdw.setText(info.getData().getDjdw());
                            tvXfr.setText(info.getData().getXfrxm());

                            tvSjhm.setText(info.getData().getSjhm());
                            tvXxzz.setText(info.getData().getXxzz());
                            tvTszt.setText(info.getData().getTszt());

                            tvGkxx.setText(info.getData().getGkxx());
                            tvBjjzsj.setText(info.getData().getXbjzrq());
                            tvSlr.setText(info.getData().getSlrxm());

                            tvSlsj.setText(info.getData().getSlsj());
                            tvBlr.setText(info.getData().getBlrxm());

                            tvSssj.setText(info.getData().getSssj());
                            tvSssm.setText(info.getData().getSssm());

                            tvBjspr.setText(info.getData().getBjspr());
                            tvSpzt.setText(info.getData().getSpzt());
                        }catch (Exception e){
                            e.printStackTrace();
                            showSnackBar("数据解析失败");
                        }
                    }
                });
    }

    private void getFj(String lzlsh){
        UploadFile.getFileList(this, dwlzlsh,new UploadFile.OnGetFileListener() {
            @Override
            public void data(String json) {
                // A new adapter is built for each response, with false as its second argument and
                // a click listener that does nothing.
                final BlFjBean bean = new Gson().fromJson(json, BlFjBean.class);
                FjAdapter fjAdapter = new FjAdapter(ApprovalActivity.this, false, bean.getData(),

                        new FjAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                            }
                        });

                // Returning false from canScrollVertically stops the RecyclerView from scrolling
                // vertically by itself.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                rvList.setLayoutManager(linearLayoutManager);

                rvList.setAdapter(fjAdapter);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_blxq, R.id.btn_send_back, R.id.btn_zjbj, R.id.btn_bkbs})
    public void onViewClicked(View view) {
        // iv_back returns early, so only the four action buttons reach the shared extra and the
        // start call below.
        Intent next = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.btn_blxq:
                next = new Intent(context, HandleDetailListActivity.class);
                break;
            case R.id.btn_send_back:
                next=new Intent(context,SendBackActivity.class);
                break;
            case R.id.btn_zjbj:
                next=new Intent(context,DirectSettlementActivity.class);
                break;
            case R.id.btn_bkbs:
                next=new Intent(context,SubCompletionActivity.class);
                break;
        }

        // Every target screen gets the same record id under the same key.
        next.putExtra("dwlzlsh",dwlzlsh);
        // All four screens share request code 11, and onActivityResult checks only the result
        // code, so any of them can close this screen.
        startActivityForResult(next,11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from any opened screen also finishes this one. Any other result, such as the
        // one a back press there returns, leaves it open.
        if(resultCode==RESULT_OK){
            finish();
        }
    }
}
