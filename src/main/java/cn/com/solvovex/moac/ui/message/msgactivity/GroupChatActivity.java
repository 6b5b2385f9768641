package cn.com.solvovex.moac.ui.message.msgactivity;

import android.content.Intent;
import android.os.Bundle;

import cn.com.solvovex.moac.im.ui.activity.IMGroupActivity;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

/**
 * Entry to a group chat from the message list: hands its extras ("id", "name", "avatar": the group's) to
 * IMGroupActivity, which runs the conversation, and closes.
 */
public class GroupChatActivity extends ValidateTokenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        Intent intent = IMGroupActivity.getStartIntent(this);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
