/*
 * Screen with one text box that posts its trimmed text as a new moment. Blank text is refused with
 * a message, without any request. Back finishes without setting a result, so the caller gets a
 * cancel and does not reload.
 */
package cn.com.solvovex.moac.im.ui.moment.sharemoment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.BaseActivity;

/**
 * Posts a moment to the 工作圈 (secure/shareMoment, field nr: the text). Returns RESULT_OK once the
 * server has kept it, so the list reloads.
 */
public class ShareMomentActivity extends BaseActivity {

    private EditText etContent;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ShareMomentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_moment);
        // Injection runs after the layout is set and before setUp finds its views.
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void share() {
        // The text is trimmed, so input made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            onError("请输入内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("nr", content);
        // The callbacks drive the loading view: shown on start, hidden on success or error.
        AppApiHelper.post(this, ApiEndPoint.SHARE_MOMENT, params, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSucess(String response) {
                hideLoading();
                // The result is set before finish so the caller sees RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                // An empty error message falls back to a fixed failure text.
                ShareMomentActivity.this.onError(TextUtils.isEmpty(message) ? "发布失败" : message);
            }
        });
    }
}
