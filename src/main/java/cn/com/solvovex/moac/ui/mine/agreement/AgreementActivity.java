/*
 * Shows a static page whose toolbar title comes from R.string.agreement_title and whose back icon
 * closes the screen; no data is loaded.
 */
package cn.com.solvovex.moac.ui.mine.agreement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseActivity;

/**
 * The gaoxin "用户协议与隐私政策" page; the text is R.string.agreement_content.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // setUp must follow setContentView, because it looks up views from that layout.
        setUp();
    }

    @Override
    protected void setUp() {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(R.string.agreement_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
