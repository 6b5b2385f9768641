/*
 * Loads and shows the details for one record whose id arrives as the "dwlzlsh" extra. init reads
 * the id, and getData posts it to GET_SP_DETL. The response is parsed as SpDetailBean, and its
 * data fields are copied into the bound text views. The back action only finishes the screen.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.visit.bean.SpDetailBean;

import com.google.gson.Gson;

import java.util.HashMap;

public class ApprovalDetailActivity extends ValidateTokenActivity {
    @BindView(R.id.tv_ssr) TextView tvSsr;
    @BindView(R.id.tv_sssj) TextView tvSssj;
    @BindView(R.id.tv_sssm) TextView tvSssm;
    @BindView(R.id.txt_spsm) TextView txtSpsm;
    @BindView(R.id.tv_spjg) TextView tvSpjg;
    @BindView(R.id.tv_spr) TextView tvSpr;
    @BindView(R.id.tv_spsj) TextView tvSpsj;
    @BindView(R.id.tv_spsm) TextView tvSpsm;
    /**
     * Read once in init and sent as the only request parameter.
     */
    private String dwlzlsh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_detail);
        ButterKnife.bind(this);

        init();
    }

    private void init(){
        dwlzlsh = getIntent().getStringExtra("dwlzlsh");

        getData();
    }

    private void getData(){
        HashMap<String, String> map = new HashMap<>();

        map.put("dwlzlsh", dwlzlsh);

        AppApiHelper.post(this, ApiEndPoint.GET_SP_DETL, map,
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

                        Log.d("---","onSucess");
                        // The loading indicator is hidden before parsing. Any parse error or
                        // missing data is printed and shown to the user, and the views stay as they were.
                        hideLoading();
                        try{
                            SpDetailBean bean = new Gson().fromJson(json, SpDetailBean.class);

                            // A null value from any getter leaves its text view empty, because
                            // setText treats null as empty text.
                            tvSsr.setText(bean.getData().getSsrxm());
                            tvSssj.setText(bean.getData().getSssj());
                            tvSssm.setText(bean.getData().getSssm());
                            tvSpjg.setText(bean.getData().getSpjg());
                            tvSpr.setText(bean.getData().getSprxm());
                            tvSpsj.setText(bean.getData().getSpsj());
                            tvSpsm.setText(bean.getData().getSpsm());
                        }catch (Exception e){
                            e.printStackTrace();
                            showSnackBar("数据解析失败");
                        }
                    }
                });
    }

    /**
     * Its single View parameter fits a click handler signature; it closes the screen without
     * setting a result.
     */
    public void backFinish(View view){
        finish();
    }
}
