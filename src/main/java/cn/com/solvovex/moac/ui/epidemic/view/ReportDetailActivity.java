/*
 * Form screen for one report record: it shows one of two field groups chosen by bbdybh, loads the
 * stored values by jgtxbh, and lets the user save, submit or withdraw. onCreate reads the intent
 * extras into fields. getDetail then posts the request, and initData fills the edit texts and sets
 * read-only or editable mode. Clicks go through onViewClicked, where setData must rebuild request
 * from the current text before save or submit posts it. Withdrawal posts only jgtxbh, after a
 * confirmation dialog. Each successful post shows a toast and closes the screen; each failure
 * shows the server message.
 */
package cn.com.solvovex.moac.ui.epidemic.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.CancelReportApi;
import cn.com.solvovex.moac.data.network.api.GetReportDetailApi;
import cn.com.solvovex.moac.data.network.api.SaveReportApi;
import cn.com.solvovex.moac.data.network.api.SubmitReportApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.GetReportDetailRequest;
import cn.com.solvovex.moac.data.network.model.ReportDetailRequest;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.epidemic.entity.ReportDetailResponse;
import cn.com.solvovex.moac.utils.DialogUtil;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.util.List;

public class ReportDetailActivity extends BaseActivity {
    @BindView(R.id.et_ljlgrs)
    EditText etLjlgrs;
    @BindView(R.id.et_mqlgrs)
    EditText etMqlgrs;
    @BindView(R.id.et_dtxzlgrs)
    EditText etDtxzlgrs;
    @BindView(R.id.et_dtjclgrs)
    EditText etDtjclgrs;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.et_lcclsl)
    EditText etLcclsl;
    @BindView(R.id.et_lcclsl_hb)
    EditText etLcclslHb;
    @BindView(R.id.et_lcclsl_wh)
    EditText etLcclslWh;
    @BindView(R.id.et_jctwrs)
    EditText etJctwrs;
    @BindView(R.id.et_qfcls)
    EditText etQfcls;
    @BindView(R.id.et_lgrs)
    EditText etLgrs;
    @BindView(R.id.et_lgrytwzt)
    EditText etLgrytwzt;
    @BindView(R.id.tv_jgtxbh)
    TextView tvJgtxbh;
    @BindView(R.id.tv_jgtxbh_lancha)
    TextView tvJgtxbhLancha;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    @BindView(R.id.ll_jgbh)
    View ll_jgbh;
    @BindView(R.id.ll_jgbh1)
    View ll_jgbh1;

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lgdmc)
    TextView tv_lgdmc;
    @BindView(R.id.tv_lcdmc)
    TextView tv_lcdmc;

    @BindView(R.id.ll_lancha)
    LinearLayout llLancha;
    @BindView(R.id.ll_liuguan)
    LinearLayout llLiuguan;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    /**
     * Taken from the intent; it is the key of the detail and withdraw requests, and setData copies
     * it into request.
     */
    private String jgtxbh;
    private String bbdybh;
    /**
     * Null until the first save or submit click; setData replaces it on each click, so it reflects
     * the text at click time.
     */
    private ReportDetailRequest request;
    /**
     * Defaults to true when the intent lacks the extra, and takes effect only after the detail
     * loads.
     */
    private boolean editable;

    /**
     * tbdw fills both name labels, tv_lgdmc and tv_lcdmc, so whichever group bbdybh selects shows
     * it.
     */
    public static void start(Context context, String bbdybh, String jgtxbh, boolean editable,String tbdw) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("bbdybh", bbdybh);
        intent.putExtra("jgtxbh", jgtxbh);
        intent.putExtra("editable", editable);
        intent.putExtra("tbdw",tbdw);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        ButterKnife.bind(this);
        tvTitle.setText("上报");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportDetailActivity.this.finish();
            }
        });
        bbdybh = getIntent().getStringExtra("bbdybh");
        jgtxbh = getIntent().getStringExtra("jgtxbh");
        // Same exact-match key as ReportAdapter: jngx_yqsb_lcqk shows the llLancha group, and
        // anything else, null included, shows llLiuguan. setData still sends the hidden group's
        // fields.
        if("jngx_yqsb_lcqk".equals(bbdybh)){
            llLancha.setVisibility(View.VISIBLE);
            llLiuguan.setVisibility(View.GONE);
        }else{
            llLancha.setVisibility(View.GONE);
            llLiuguan.setVisibility(View.VISIBLE);
        }
        tvJgtxbh.setText(jgtxbh);
        tvJgtxbhLancha.setText(jgtxbh);
        // Both code rows are hidden regardless of bbdybh, after their text has been set from
        // jgtxbh.
        ll_jgbh1.setVisibility(View.GONE);
        ll_jgbh.setVisibility(View.GONE);
        editable=getIntent().getBooleanExtra("editable",true);
        String tbdw = getIntent().getStringExtra("tbdw");
        tv_lgdmc.setText(tbdw);
        tv_lcdmc.setText(tbdw);
        getDetail();
    }

    /**
     * Posts the detail query for jgtxbh. onSuccess calls initData only when data and a non-empty
     * vds list are present, so an empty result leaves the fields blank and the buttons in their
     * layout state.
     */
    private void getDetail() {
        new GetReportDetailApi() {
            @Override
            protected GetReportDetailRequest param() {
                return new GetReportDetailRequest(jgtxbh);
            }

            @Override
            protected void onSuccess(ReportDetailResponse response) {
                ReportDetailResponse.Vds vds = response.getData();
                if (vds != null) {
                    List<ReportDetailResponse.ReportDetail> vds1 = vds.getVds();
                    if (vds1 != null && vds1.size() > 0) {
                        ReportDetailResponse.ReportDetail detail = vds1.get(0);
                        initData(detail);
                    }
                }
            }

            // Shows the server message through the base activity's alert; the screen stays open.
            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }
        }.build().post();

    }

    /**
     * Copies all twelve values into the edit texts before choosing the mode; null values give
     * empty fields. Read-only mode hides the save/submit row, disables every edit text and shows
     * the withdraw button. Editable mode shows the row and hides withdraw, so the two sets of
     * actions never appear together.
     */
    private void initData(ReportDetailResponse.ReportDetail reportDetail) {
        etLjlgrs.setText(reportDetail.getLjlgrs());
        etMqlgrs.setText(reportDetail.getMqlgrs());
        etDtxzlgrs.setText(reportDetail.getDtxzlgrs());
        etDtjclgrs.setText(reportDetail.getDtjclgrs());
        etBz.setText(reportDetail.getBz());
        etLcclsl.setText(reportDetail.getLcclsl());
        etLcclslHb.setText(reportDetail.getLcclsl_hb());
        etLcclslWh.setText(reportDetail.getLcclsl_wh());
        etJctwrs.setText(reportDetail.getJctwrs());
        etQfcls.setText(reportDetail.getQfcls());
        etLgrs.setText(reportDetail.getLgrs());
        etLgrytwzt.setText(reportDetail.getLgrytwzt());
        if(!editable){
            ll_btn.setVisibility(View.GONE);
            etLjlgrs.setEnabled(false);
            etMqlgrs.setEnabled(false);
            etDtxzlgrs.setEnabled(false);
            etDtjclgrs.setEnabled(false);
            etBz.setEnabled(false);
            etLcclsl.setEnabled(false);
            etLcclslHb.setEnabled(false);
            etLcclslWh.setEnabled(false);
            etJctwrs.setEnabled(false);
            etQfcls.setEnabled(false);
            etLgrs.setEnabled(false);
            etLgrytwzt.setEnabled(false);
            btn_cancel.setVisibility(View.VISIBLE);
        }else{
            ll_btn.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * setData runs before submit and save because both param callbacks return request, which would
     * otherwise be null or hold the previous click's text; withdraw needs no form data.
     */
    @OnClick({R.id.btn_submit, R.id.btn_save,R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                setData();
                submit();
                break;
            case R.id.btn_save:
                setData();
                save();
                break;
            case R.id.btn_cancel:
                cancel();
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button reaches doCancel, and the negative one
     * just dismisses the dialog.
     */
    private void cancel(){
        DialogUtil.showDialog(this, "提示", "确定撤销吗", "确定", "取消", new DialogUtil.OnPositiveClickedListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doCancel();
            }
        }, new DialogUtil.OnNegativeClickedListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Reuses GetReportDetailRequest, so the withdraw call carries only jgtxbh; on success the
     * screen closes.
     */
    private void doCancel(){
        new CancelReportApi(){
            @Override
            protected GetReportDetailRequest param() {
                return new GetReportDetailRequest(jgtxbh);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                ToastUtils.showToast(context,"撤销成功");
                finish();
            }

            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }
        }.build().post();
    }

    /**
     * Posts the request built by setData. On success it shows a toast and finishes; on failure it
     * alerts and stays open, so the form text is kept for another try.
     */
    private void submit() {
        new SubmitReportApi() {
            @Override
            protected ReportDetailRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                ToastUtils.showToast(context, "提交成功");
                finish();
            }

            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }
        }.build().post();
    }

    /**
     * Same flow as submit through SaveReportApi, differing only in the API class and the toast
     * text.
     */
    private void save() {
        new SaveReportApi() {
            @Override
            protected ReportDetailRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                ToastUtils.showToast(context, "暂存成功");
                finish();
            }

            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }
        }.build().post();
    }


    /**
     * Builds a fresh request from the two intent keys plus every edit text, trimmed, whichever
     * group is visible. Empty fields are sent as empty strings, and the count fields get no
     * numeric check.
     */
    private void setData() {
        request = new ReportDetailRequest();
        request.setBbdybh(bbdybh);
        request.setJgtxbh(jgtxbh);
        request.setLjlgrs(etLjlgrs.getText().toString().trim());
        request.setMqlgrs(etMqlgrs.getText().toString().trim());
        request.setDtxzlgrs(etDtxzlgrs.getText().toString().trim());
        request.setDtjclgrs(etDtjclgrs.getText().toString().trim());
        request.setBz(etBz.getText().toString().trim());
        request.setLcclsl(etLcclsl.getText().toString().trim());
        request.setLcclsl_hb(etLcclslHb.getText().toString().trim());
        request.setLcclsl_wh(etLcclslWh.getText().toString().trim());
        request.setJctwrs(etJctwrs.getText().toString().trim());
        request.setQfcls(etQfcls.getText().toString().trim());
        request.setLgrs(etLgrs.getText().toString().trim());
        request.setLgrytwzt(etLgrytwzt.getText().toString().trim());
    }
}
