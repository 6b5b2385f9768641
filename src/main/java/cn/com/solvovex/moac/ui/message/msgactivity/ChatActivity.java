package cn.com.solvovex.moac.ui.message.msgactivity;

import android.content.Intent;
import android.os.Bundle;

import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

/**
 * Entry to a one-to-one chat from the message list: hands its extras ("id", "name", "avatar": the colleague's) to
 * IMSingleActivity, which runs the conversation, and closes.
 */
public class ChatActivity extends ValidateTokenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        Intent intent = IMSingleActivity.getStartIntent(this);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
