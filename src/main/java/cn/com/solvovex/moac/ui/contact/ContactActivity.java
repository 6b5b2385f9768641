package cn.com.solvovex.moac.ui.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

/**
 * The contacts pages on a screen of their own, for picking a colleague. The start extras
 * ("from", e.g. "chat_transit" from the chat's forward menu; "name") become the arguments of
 * ContactFragment and so of each page. With "chat_transit" a pick sets RESULT_OK with empNo,
 * empName and avatar on this activity and finishes it.
 */
public class ContactActivity extends ValidateTokenActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        setUp();
        if (savedInstanceState == null) {
            ContactFragment fragment = ContactFragment.newInstance();
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void setUp() {
        TextView tvTitle = (TextView) findViewById(R.id.toolbar_title);
        tvTitle.setText("选择联系人");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
