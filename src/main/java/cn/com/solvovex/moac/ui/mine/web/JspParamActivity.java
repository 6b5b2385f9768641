/*
 * Form that opens a JSP entrance from three typed values. setUp fills the fields with defaults and
 * wires the open button. open trims the fields, requires appid and entrance, and passes them with
 * the JSON text to WorkFlowUnitiveActivity.startForJSP.
 */
package cn.com.solvovex.moac.ui.mine.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

/**
 * The console of the 我的 tab: opens any JSP entrance (appid, entrance, json) the way a function
 * does, through WorkFlowUnitiveActivity.startForJSP (qOpenJSPUrl).
 */
public class JspParamActivity extends BaseActivity {

    /**
     * The fields are read only when the button is pressed, so edits made after setUp are what get
     * sent.
     */
    private EditText etAppid;
    private EditText etEntrance;
    private EditText etJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsp_param);
        setUp();
    }

    @Override
    protected void setUp() {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("控制台");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etAppid = findViewById(R.id.et_appid);
        etEntrance = findViewById(R.id.et_entrance);
        etJson = findViewById(R.id.et_json);
        // Prefilled with the values the JSP functions use, so only the page needs typing.
        etAppid.setText("GAU");
        etEntrance.setText("gaMPubEntry");
        etJson.setText("{\"json\":\"{}\",\"page\":\"\"}");
        findViewById(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open();
            }
        });
    }

    /**
     * Called from the open button. When a required field is blank it only shows an error and opens
     * nothing.
     */
    private void open() {
        String appid = etAppid.getText().toString().trim();
        String entrance = etEntrance.getText().toString().trim();
        String json = etJson.getText().toString().trim();
        // Whitespace-only input counts as empty, because the values were trimmed first.
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(entrance)) {
            onError("请输入appid和entrance");
            return;
        }
        // An empty JSON field is sent as {}, so the callee never receives an empty string.
        WorkFlowUnitiveActivity.startForJSP(this, appid, entrance, TextUtils.isEmpty(json) ? "{}" : json);
    }
}
