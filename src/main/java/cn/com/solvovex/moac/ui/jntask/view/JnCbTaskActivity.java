/*
 * Screen where the user types text and submits it for the task whose rwbh string was passed in.
 * start puts rwbh into the intent, and onCreate reads it into a field before initView sets up the
 * toolbar. Tapping the right toolbar text calls onViewClicked, which rejects empty text. It then
 * builds a JnSaveCbApi whose param supplies the request and posts it. On success it shows a toast
 * and closes the screen; on failure it shows the server message.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.JnSaveCbApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.JnSaveCbRequest;
import cn.com.solvovex.moac.ui.base.BaseActivity;

public class JnCbTaskActivity extends BaseActivity {
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Null if the activity was started without the extra; it goes into the request unchanged.
     */
    private String rwbh;

    public static void start(Context context,String rwbh){
        Intent intent = new Intent(context,JnCbTaskActivity.class);
        intent.putExtra("rwbh",rwbh);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jn_cb_task);
        ButterKnife.bind(this);

        // Read once here, before any click can use it.
        rwbh = getIntent().getStringExtra("rwbh");
        initView();
    }

    private void initView() {
        tvTitle.setText("任务催办");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        String content = etContent.getText().toString().trim();
        // Text of only spaces trims to empty, so the toast shows and nothing is sent.
        if(TextUtils.isEmpty(content)){
            showToast("请填写催办内容");
            return;
        }
        // content is captured by the anonymous subclass, and param builds the request from rwbh
        // and that text when the call is built.
        new JnSaveCbApi(){

            @Override
            protected JnSaveCbRequest param() {
                return new JnSaveCbRequest(rwbh,content);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                showToast("提交成功");
                finish();
            }

            @Override
            protected void onFail(String code, String message) {
                // On failure the screen stays open with the typed text, so the user can submit
                // again.
                alert(message);
            }
        }.build().post();
    }
}
