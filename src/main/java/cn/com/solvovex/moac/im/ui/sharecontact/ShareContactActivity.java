package cn.com.solvovex.moac.im.ui.sharecontact;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.contact.dapartment.DepartmentFragment;

/**
 * Picks a colleague from the app's directory to send as a card into a chat. The extras ("name" of
 * the chat, "from" = "IM") go to the department tree, whose member list shows the send dialog.
 * The tree is a BaseFragment, so this host is a BaseActivity.
 */
public class ShareContactActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择联系人");
        if (savedInstanceState == null) {
            DepartmentFragment fragment = new DepartmentFragment();
            Bundle arguments = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }
}
