/*
 * Posts an instruction about item "dwlzlsh" to SAVE_PS, either as a return (pslx "zh", the
 * default) or as a reassignment (pslx "zb") to a person chosen in SelectActivity. The radio group
 * keeps pslx in step with the person row's label and visibility. onActivityResult stores the
 * chosen person's id in blr and shows the name. postData needs a person for "zb" and a non-empty
 * note in every case, and on success it returns RESULT_OK to the caller.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import java.util.Map;

/**
 * 批示说明
 */
public class InstructionsActivity extends ValidateTokenActivity {
    /**
     * Starts as "zh" to match the button that init checks; the radio listener changes it later.
     */
    String pslx = "zh";
    String dwlzlsh;
    /**
     * Empty until SelectActivity returns a person; an empty value blocks only "zb" posts and is
     * sent as it is with "zh".
     */
    String blr = "";

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.radio_zh)
    RadioButton radioZh;
    @BindView(R.id.radio_zb)
    RadioButton radioZb;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.trl_per)
    RelativeLayout trl_per;
    @BindView(R.id.tv_per_name)
    TextView tvPerName;
    @BindView(R.id.txt_per)
    TextView txtPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions2);
        setUnBinder(ButterKnife.bind(this));
        init();
    }

    private void init() {
        dwlzlsh = getIntent().getStringExtra("dwlzlsh");
        // 默认选中转回
        radioZh.setChecked(true);

        // The listener is set after the default check, so it does not fire for that check, and the
        // person row keeps the visibility from its layout until the user switches.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radio_zh:
                        pslx = "zh";
                        txtPer.setText("转回人员");
                        // INVISIBLE rather than GONE, so the row keeps its space and the layout
                        // does not shift.
                        trl_per.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.radio_zb:
                        pslx = "zb";
                        txtPer.setText("转办人员");
                        trl_per.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_post, R.id.trl_per})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.trl_per:
                // SelectActivity receives type 2, and request code 0 is what onActivityResult
                // checks for the chosen person.
                Intent intent = new Intent(this, SelectActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_post:
                postData();
                break;
        }

    }

    /**
     * 提交数据
     */
    private void postData() {
        String content = etContent.getText().toString();
        // Switching back to "zh" keeps any person chosen before, and that blr is still sent.
        if ("".equals(blr) && "zb".equals(pslx)) {
            Toast.makeText(context, "请选择办理人员", Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(content)) {
            Toast.makeText(context, "请输入说明", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("dwlzlsh", dwlzlsh);
        params.put("pslx", pslx);
        params.put("pssm", content);
        params.put("blr", blr);
        AppApiHelper.post(this, ApiEndPoint.SAVE_PS, params, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String content) {
                showSnackBar(content);
                hideLoading();
            }

            @Override
            public void onSucess(String content) {
                hideLoading();
                Toast.makeText(context, "提交成功！", Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the caller that the instruction was saved.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick leaves the shown name and blr as they were.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            tvPerName.setText(data.getStringExtra("name"));
            blr = data.getStringExtra("id");
        }
    }

}
