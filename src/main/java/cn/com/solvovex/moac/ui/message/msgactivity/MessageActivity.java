package cn.com.solvovex.moac.ui.message.msgactivity;

import android.os.Bundle;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.message.MessageFragment;

/**
 * The message list (conversations, notices, groups) as a screen of its own, opened from the news
 * icon of the Work tab. It hosts MessageFragment, which sets its toolbar as this screen's action
 * bar.
 */
public class MessageActivity extends ValidateTokenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setUp();
    }

    @Override
    protected void setUp() {
        if (getSupportFragmentManager().findFragmentByTag(MessageFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, MessageFragment.newInstance(), MessageFragment.TAG)
                    .commit();
        }
    }
}
