/*
 * Tests group member management from the management screen, with a stub server and a live IM
 * connection. The test signs in, starts the IM service and connects a second peer as the member.
 * It opens the management screen with the extras the group page would pass and removes that member
 * through the remove screen. It then checks that her peer got the removal message and that the
 * server's list lost her, and adds her back through the add screen. Server state is read through
 * the data layer by members, not from the screen.
 */
package cn.com.solvovex.moac.ui.group.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberRequest;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.ui.contact.addmember.AddMemberActivity;
import cn.com.solvovex.moac.ui.contact.removemember.RemoveMemberActivity;
import stubserver.StubServer;

/** A group manager removes a member (told over the websocket) and adds her again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ManageGroupActivityTest {

    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        im.stop();
    }

    /**
     * Asks the data layer for the room's members, waits for the first result, and returns their
     * names in the order they come back.
     */
    private static List<String> members(String roomId) {
        List<String> names = new ArrayList<>();
        for (Member m : MvpApp.instance.getDataManager().getRoomMembers(new GetRoomMemberRequest(roomId)).blockingFirst().getMemberList()) {
            names.add(m.getEmpname());
        }
        return names;
    }

    /**
     * Opens the edit popup and returns the requested item without clicking it, leaving the click
     * to the caller.
     */
    private View menuItem(ManageGroupActivity manage, int item) {
        manage.findViewById(R.id.tv_edit).performClick();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
    }

    @Test
    public void aManagerRemovesAMemberWhoIsToldAndThenAddsHerAgain() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        IMService.start(RuntimeEnvironment.getApplication());
        im.waitLoggedOn();
        // A second IM client connected as the member to be removed, so the test can see what she
        // is sent.
        TestIm.Peer lina = im.peer(server, "3701000002");
        // as the group page opens it for me, a manager of 市场监管协调群
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageGroupActivity.class)
                .putExtra("name", "市场监管协调群").putExtra("roomId", "qun0002").putExtra("rank", GroupRoleRank.MANAGER);
        ManageGroupActivity manage = Robolectric.buildActivity(ManageGroupActivity.class, intent).setup().get();
        TestServer.waitFor(() -> ScreenSteps.texts(manage.findViewById(R.id.rv_group_member)).contains("李娜"));

        menuItem(manage, R.id.tv_remove_member).performClick();
        RemoveMemberActivity remove = Robolectric.buildActivity(RemoveMemberActivity.class, im.started(RemoveMemberActivity.class)).setup().get();
        RecyclerView removable = remove.findViewById(R.id.rv_group_member);
        TestServer.waitFor(() -> ScreenSteps.texts(removable).contains("李娜"));
        assertTrue(TestIm.clickRow(removable, "李娜"));
        remove.findViewById(R.id.tv_remove_member).performClick();
        // im is pumped on every check, so IM traffic is handled while the remove screen works
        // toward finishing.
        TestServer.waitFor(() -> {
            im.pump();
            return remove.isFinishing();
        });
        // Waits at the removed member's client for a delperfromgroup message. Its qunid must name
        // this room and its empnolist must name her alone.
        JSONObject told = lina.await("delperfromgroup");
        assertEquals("qun0002", told.getString("qunid"));
        assertEquals("3701000002", told.getString("empnolist"));
        assertFalse(members("qun0002").contains("李娜"));

        menuItem(manage, R.id.tv_add_member).performClick();
        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class, im.started(AddMemberActivity.class)).setup().get();
        RecyclerView candidates = add.findViewById(R.id.rv_contacts);
        TestServer.waitFor(() -> ScreenSteps.texts(candidates).contains("李娜"));
        assertTrue(TestIm.clickRow(candidates, "李娜"));
        add.findViewById(R.id.tv_add).performClick();
        TestServer.waitFor(add::isFinishing);
        // The whole list is compared as a string, so order counts and the re-added member must
        // come last.
        assertEquals("[王强, 张伟, 李娜]", members("qun0002").toString());
        // Closes the extra peer connection; im itself is stopped in @After.
        lina.closeBlocking();
    }
}
