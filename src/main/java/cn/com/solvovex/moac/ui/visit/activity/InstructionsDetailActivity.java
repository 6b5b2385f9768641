/*
 * Shows the details of one record fetched from the server and lets the user go on to post an
 * instruction for it. onCreate inflates the layout, binds the views and calls init, which reads
 * the dwlzlsh extra and starts the request in getData; a successful response fills nine text
 * views. The same dwlzlsh is passed on to InstructionsActivity, and when that screen returns
 * RESULT_OK this one closes as well.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.visit.bean.XfjInfo;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 批示
 */
public class InstructionsDetailActivity extends ValidateTokenActivity {

    /**
     * Record key read once from the launching intent in init, then sent in the request and
     * forwarded to InstructionsActivity; it is null if the extra is absent.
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
    @BindView(R.id.tv_slr)
    TextView tvSlr;
    @BindView(R.id.tv_slsj)
    TextView tvSlsj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before binding, because binding searches the content view by
        // id.
        setContentView(R.layout.activity_instructions_detail);
        // The unbinder from binding is handed to the base class through setUnBinder.
        setUnBinder(ButterKnife.bind(this));
        init();
    }

    private void init() {
        dwlzlsh = getIntent().getStringExtra("dwlzlsh");
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("dwlzlsh",dwlzlsh);
        // onStart shows the loading indicator, and both onError and onSucess hide it again;
        // onError also shows the server's message.
        AppApiHelper.post(this, ApiEndPoint.GET_XFJ_INFO, params, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String s) {
                showSnackBar(s);
                hideLoading();
            }

            @Override
            public void onSucess(String s) {
                hideLoading();
                // Any parse failure or missing data block is logged and reported in a snack bar. The
                // text views then keep whatever they held before.
                try {
                    Gson gson = new Gson();
                    XfjInfo xfjInfo = gson.fromJson(s, XfjInfo.class);
                    tvDjdw.setText(xfjInfo.getData().getDjdw());
                    tvXfr.setText(xfjInfo.getData().getXfrxm());
                    tvSjhm.setText(xfjInfo.getData().getSjhm());
                    tvXxzz.setText(xfjInfo.getData().getXxzz());
                    tvTszt.setText(xfjInfo.getData().getTszt());
                    tvGkxx.setText(xfjInfo.getData().getGkxx());
                    tvBjjzsj.setText(xfjInfo.getData().getXbjzrq());
                    tvSlr.setText(xfjInfo.getData().getSlrxm());
                    tvSlsj.setText(xfjInfo.getData().getSlsj());

                }catch (Exception e){
                    e.printStackTrace();
                    showSnackBar("数据解析失败");
                }
            }
        });


    }


    @OnClick({R.id.iv_back, R.id.btn_ps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ps:
                // Request code 11 is not checked in onActivityResult; only the result code matters
                // there.
                Intent intent = new Intent(this, InstructionsActivity.class);
                intent.putExtra("dwlzlsh",dwlzlsh);
                startActivityForResult(intent,11);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns RESULT_OK closes this screen too, so a successful post skips back
        // past this detail view. Any other result leaves the screen open so the user can try
        // again.
        if(resultCode== RESULT_OK){
            finish();
        }
    }
}
