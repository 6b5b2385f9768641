/*
 * Lets the user enter a return note and post it together with the dwlzlsh received in the intent.
 * The back icon closes the screen. The post button checks the note, sends "thsm" and "dwlzlsh" to
 * XF_RETURN, and on success sets RESULT_OK and finishes so the caller can react.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import java.util.HashMap;

public class SendBackActivity extends ValidateTokenActivity {
    @BindView(R.id.et_sm)
    EditText etSm;
    String dwlzlsh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_back);
        setUnBinder(ButterKnife.bind(this));
        init();
    }

    private void init() {
        // This may be null when the caller leaves out the extra, and it is then put into the
        // request map as a null value.
        dwlzlsh = getIntent().getStringExtra("dwlzlsh");
    }


    @OnClick({R.id.iv_back, R.id.tv_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_post:
                postData();
                break;
        }
    }

    private void postData() {
        HashMap<String,String> map = new HashMap<>();
        String sm = etSm.getText().toString();
        // Only an exactly empty note is rejected, so a note made of spaces passes and is sent.
        if("".equals(sm)) {
            Toast.makeText(context,"请输入退回说明",Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("thsm",sm);
        map.put("dwlzlsh",dwlzlsh);
        AppApiHelper.post(this, ApiEndPoint.XF_RETURN, map, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            // On failure the screen stays open with the note kept, so the user can post again.
            @Override
            public void onError(String result) {
                showSnackBar(result);
                hideLoading();

            }

            @Override
            public void onSucess(String result) {
                // The response body is not inspected, so any call that reaches onSucess counts as
                // submitted.
                hideLoading();
                try {
                    Toast.makeText(context, "提交成功!", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
