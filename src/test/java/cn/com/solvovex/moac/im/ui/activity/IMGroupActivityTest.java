/*
 * Drives the group chat screen against the StubServer with two other members online as websocket
 * peers. After the signed-in user's message is sent, each peer must receive a "liaotian" frame
 * carrying the group's id and name and the sender's name. A peer's reply must then appear in the
 * chat list. Finally, the group-manage button must start GroupInfoActivity with the MANAGER_LAST
 * rank.
 */
package cn.com.solvovex.moac.im.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.im.ui.activity.groupinfo.GroupInfoActivity;
import stubserver.StubServer;

/** Chat in a group: every member gets what one says; the group's page opens with my role in it. */
@RunWith(RobolectricTestRunner.class)
public class IMGroupActivityTest {

    /**
     * Each test gets its own TestIm, whose constructor turns ButterKnife's click debounce back on
     * before any click here.
     */
    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        // Destroys the IMService this test started and clears MvpApp.ChatUserID, so the next test
        // begins with no service and no open chat.
        im.stop();
    }

    @Test
    public void everyMemberGetsTheMessageAndTheGroupPageKnowsIAmTheOwner() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // Both peers wait for AlreadyLogon here, so they are online before the message is sent.
        TestIm.Peer lina = im.peer(server, "3701000002");
        TestIm.Peer wangqiang = im.peer(server, "3701000003");
        // as the group list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMGroupActivity.class)
                .putExtra("name", "高新区办公室工作群").putExtra("id", "qun0001").putExtra("type", "group")
                .putExtra("time", System.currentTimeMillis()).putExtra("groupAvatar", "");
        // Building the chat asks for IMService to start, but Robolectric only records that request
        // until pump hands it over.
        final IMGroupActivity chat = Robolectric.buildActivity(IMGroupActivity.class, intent).setup().get();
        // Sending only works once the service has logged on, which this waits for by pumping
        // starts and idling the looper.
        im.waitLoggedOn();

        ((EditText) chat.findViewById(R.id.edit_text)).setText("下午两点碰一下材料");
        chat.findViewById(R.id.emotion_send).performClick();
        // Hands over any service start that the send button asked for, before waiting on the
        // peers.
        im.pump();
        for (TestIm.Peer member : new TestIm.Peer[]{lina, wangqiang}) {
            // await keeps pumping and idling for up to 10 s and returns a frame whose emit is
            // "liaotian" and whose text holds the message.
            JSONObject got = member.await("liaotian", "下午两点碰一下材料").getJSONObject("data");
            assertEquals("qun0001", got.getString("id"));
            assertEquals("高新区办公室工作群", got.getString("groupname"));
            assertEquals("张伟", got.getString("username"));
        }

        // The "group" type addresses the room id, so the server passes the reply on to the other
        // members, including this device.
        wangqiang.say("qun0001", "group", "好的，我准时到");
        TestServer.waitFor(() -> {
            im.pump();
            return ScreenSteps.texts(chat.findViewById(R.id.chat_list)).contains("好的，我准时到");
        });

        chat.findViewById(R.id.iv_group_manage).performClick();
        Intent info = im.started(GroupInfoActivity.class);
        // The rank comes from the server's record for this account in qun0001.
        assertEquals(GroupRoleRank.MANAGER_LAST, info.getSerializableExtra("rank"));
        // Closing the peers keeps their sockets from lingering into later tests.
        lina.closeBlocking();
        wangqiang.closeBlocking();
    }
}
