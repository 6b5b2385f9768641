/*
 * Checks the 消息 tab of MainActivity against the stub server and a TestIm client: the conversations
 * kept on the server must show up, a message from lina must arrive as one unread, and reading it
 * must change both the rows and the tab badge. Every wait calls im.pump so IM events are handled
 * while the condition is polled. rows flattens the conversation list into its texts in order,
 * unread sums the visible counters, and a listener registered with BadgeUtil.Notifier records what
 * each badge update carries. The IM client is stopped after each test.
 */
package cn.com.solvovex.moac.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.model.BadgeNumberResponse;
import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.utils.BadgeUtil;
import stubserver.StubServer;

/** The 消息 tab lists my conversations, kept for me on the server, and counts what arrives unread (also on its badge). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MessageFragmentTest {

    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        im.stop();
    }

    @Test
    public void theMessageTabShowsMyConversationsAndCountsANewMessageUnread() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = screen.get();
        // what was kept for me while I was away (other tests may have added newer messages to these conversations)
        TestServer.waitFor(() -> {
            im.pump();
            List<String> t = rows(main);
            // All three conversations kept for zhangwei must be listed before anything else is
            // checked.
            return t.contains("李娜") && t.contains("高新区办公室工作群") && t.contains("智能小G");
        });
        assertTrue(rows(main).contains("您有一条新的通知公告《关于端午节放假安排的通知》[点击查看]"));

        // A second IM peer joins as empno 3701000002 and sends to 3701000001 as a friend chat.
        TestIm.Peer lina = im.peer(server, "3701000002");
        lina.say("3701000001", "friend", "请把会议纪要发我一份");
        TestServer.waitFor(() -> {
            im.pump();
            List<String> t = rows(main);
            // Each row flattens to name, last text, time and unread count, so the name is at i - 1
            // and the count at i + 2; i > 0 also rules out a missing text (-1) and keeps i - 1 in
            // range.
            int i = t.indexOf("请把会议纪要发我一份");
            // name, last text, time, unread count
            return i > 0 && t.get(i - 1).equals("李娜") && "1".equals(t.get(i + 2));
        });
        // reading 李娜's chat: the tab's badge is the rows' unread count, which the server's next count (polled every 30 s) leaves
        final int[] badge = {-1, 0};
        // badge[0] keeps the count of badge 3701T1 and starts at -1 so an update never received
        // cannot match; badge[1] counts updates carrying 3701T3, used as a tally of polls.
        BadgeUtil.UpdateAble tab = numbers -> {
            for (BadgeNumberResponse.BadgeNumber n : numbers) {
                if ("3701T1".equals(n.getBadgeId())) badge[0] = n.getSl();
                if ("3701T3".equals(n.getBadgeId())) badge[1]++;
            }
        };
        // The listener is registered before the chat opens so the next poll after reading is seen.
        BadgeUtil.Notifier.getInstance().register(tab);
        ((View) ScreenSteps.find(main.findViewById(R.id.rv_common), "请把会议纪要发我一份").getParent().getParent()).performClick();
        // The tab is paused as it would be when the chat screen covers it.
        screen.pause();
        // The chat screen is built from the intent the IM layer started.
        Robolectric.buildActivity(IMSingleActivity.class, im.started(IMSingleActivity.class)).setup();
        TestServer.waitFor(() -> {
            // Each check pauses and resumes the tab to make it refresh, until the row's count is
            // no longer "1".
            screen.pause().resume();
            List<String> t = rows(main);
            return !"1".equals(t.get(t.indexOf("请把会议纪要发我一份") + 2));
        });
        // The poll count is taken now so only a poll after reading can end the next wait.
        final int polls = badge[1];
        // Advancing the main looper by 30 s lets the periodic badge request fire.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestServer.waitFor(() -> badge[1] > polls);
        // The badge 3701T1 value from that poll must equal the unread counts the rows show.
        assertEquals(unread(main), badge[0]);
        // The peer's connection is closed so it does not outlive the test.
        lina.closeBlocking();
    }

    @Test
    public void theNextUserOfTheDeviceGetsTheConversationsKeptForThem() throws Exception {
        // each user syncs from their own latest message, not from the one before them on this device
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        final MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            im.pump();
            return rows(first).contains("高新区办公室工作群");
        });
        // The first user's screen is finished before the next user signs in on the same device.
        first.finish();
        TestServer.signIn("wangqiang", "wq123456");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // wangqiang must also receive the group conversation, synced from his own latest message.
        TestServer.waitFor(() -> {
            im.pump();
            return rows(main).contains("高新区办公室工作群");
        });
    }

    /** The unread counts the conversation rows show, summed. */
    private static int unread(MainActivity main) {
        // Only rows present as children of the RecyclerView are summed; counters that are not
        // VISIBLE add nothing.
        RecyclerView rows = main.findViewById(R.id.rv_common);
        int sum = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView n = ((MessageAdapter.ViewHolder) rows.getChildViewHolder(rows.getChildAt(i))).unread;
            if (n.getVisibility() == View.VISIBLE) sum += Integer.parseInt(n.getText().toString());
        }
        return sum;
    }

    private static List<String> rows(MainActivity main) {
        RecyclerView rows = main.findViewById(R.id.rv_common);
        // While the RecyclerView is not there yet the list is empty, so the waits keep polling
        // instead of failing.
        return rows == null ? Collections.<String>emptyList() : ScreenSteps.texts(rows);
    }
}
