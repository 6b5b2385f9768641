package cn.com.solvovex.moac.ui.aboutus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseActivity;

/**
 * The changxing "关于我们" page: the app's name and its version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setUp();
    }

    @Override
    protected void setUp() {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView versionTv = findViewById(R.id.tv_version);
        // Same fixed version text as the mine tab and the update check.
        versionTv.setText("版本 1.1.7.2");
    }
}
