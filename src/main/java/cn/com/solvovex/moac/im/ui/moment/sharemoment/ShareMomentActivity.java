package cn.com.solvovex.moac.im.ui.moment.sharemoment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.ShareMomentApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Posts a new entry to the work circle (EP SHARE_MOMENT) with the typed text. On success the screen
 * closes with RESULT_OK, so the caller can reload the circle.
 */
public class ShareMomentActivity extends ValidateTokenActivity {

    @Inject
    DataManager mDataManager;

    private EditText etContent;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_moment);
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("发表动态");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void share() {
        final String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            onError("请输入内容");
            return;
        }
        showLoading();
        disposables.add(new ShareMomentApi(mDataManager) {
            @Override
            protected Map<String, String> param() {
                Map<String, String> param = new HashMap<>();
                param.put("nr", content);
                return param;
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                hideLoading();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onFail(String code, String message) {
                hideLoading();
                onError(TextUtils.isEmpty(message) ? "网络错误！" : message);
            }
        }.build().post());
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
