/*
 * Shows two actions on one chat room. setUp reads the room id from the "roomId" extra of the
 * launching Intent and passes it unchanged, under the same key, to whichever screen the user
 * opens. onCreate sets the layout and injects dependencies before setUp runs, so the views looked
 * up by id exist when their listeners are attached.
 */
package cn.com.solvovex.moac.ui.contact.manageroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.addmember.AddMemberActivity;
import cn.com.solvovex.moac.ui.contact.addmember.JnAddMemberActivity;
import cn.com.solvovex.moac.ui.contact.removemember.RemoveMemberActivity;

/**
 * Manages the members of the chat room in the "roomId" extra: adding opens the member picker in
 * room mode, removing opens RemoveMemberActivity; both act on that room themselves.
 */
public class ManageRoomActivity extends ValidateTokenActivity {

    /**
     * Null when the launching Intent carries no "roomId" extra; in that case null is what gets
     * forwarded.
     */
    private String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_room);
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        roomId = getIntent().getStringExtra("roomId");
        ((TextView) findViewById(R.id.toolbar_title)).setText("群管理");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen; nothing is saved.
                finish();
            }
        });
        findViewById(R.id.tv_add_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jinan flavor decides which add-member screen opens; both get the same extra.
                Intent intent = new Intent(context, Flavor.jinan.match() ? JnAddMemberActivity.class : AddMemberActivity.class);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_remove_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RemoveMemberActivity.class);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
            }
        });
    }
}
