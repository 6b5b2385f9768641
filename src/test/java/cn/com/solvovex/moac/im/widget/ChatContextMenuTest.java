/*
 * Sends a text in a one-to-one chat and then uses that message's long-press popup three times.
 * Copy is checked through the system clipboard. Forward goes through GroupActivity, whose result
 * intent is handed back to the chat, and a second peer must receive the text with the group's id.
 * Withdraw must reach the first peer as a "ch" payload whose scid equals the cid of the original
 * send, and the chat must then show the withdrawal notice. Each later step depends on the message
 * sent at the start, so the order of the steps matters.
 */
package cn.com.solvovex.moac.im.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import cn.com.solvovex.moac.ui.group.GroupActivity;
import java.util.Arrays;

import stubserver.StubServer;

/** A sent message's long-press menu copies it, forwards it to a group and withdraws it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ChatContextMenuTest {

    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        im.stop();
    }

    @Test
    public void aSentMessageIsCopiedForwardedToAGroupAndWithdrawn() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        TestIm.Peer lina = im.peer(server, "3701000002");
        TestIm.Peer wangqiang = im.peer(server, "3701000003");
        Intent intent = IMSingleActivity.getStartIntent(RuntimeEnvironment.getApplication())
                .putExtra("id", "3701000002").putExtra("name", "李娜").putExtra("type", "friend");
        IMSingleActivity chat = Robolectric.buildActivity(IMSingleActivity.class, intent).setup().get();
        im.waitLoggedOn();
        ((EditText) chat.findViewById(R.id.edit_text)).setText("季度报表请查收");
        chat.findViewById(R.id.emotion_send).performClick();
        // Gives the IM side a turn to process the send before the peer waits for the message.
        im.pump();
        // The cid the peer received is kept, so that the withdrawal at the end can be matched to
        // this exact message.
        String key = lina.await("liaotian", "季度报表请查收").getJSONObject("data").getString("cid");
        // Proceeds once the progress view is absent or hidden, so the menu is opened on a message
        // whose send has finished.
        TestServer.waitFor(() -> chat.findViewById(R.id.chat_item_progress) == null || !chat.findViewById(R.id.chat_item_progress).isShown());

        // The message view is looked up afresh for each long press instead of keeping one
        // reference across steps that change the list.
        ScreenSteps.find(chat.findViewById(R.id.chat_list), "季度报表请查收").performLongClick();
        // The copied text is read back from the shared ClipboardManager's primary clip.
        TestIm.popup(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("季度报表请查收", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ScreenSteps.find(chat.findViewById(R.id.chat_list), "季度报表请查收").performLongClick();
        TestIm.popup(R.id.tv_transit).performClick();
        // the forward chooser offers no 取消收藏 (that is the collection's chooser)
        assertEquals(Arrays.asList("转发群组", "转发联系人"),
                ScreenSteps.texts(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));
        // In this chooser, tapping tv_phone_contact starts GroupActivity, as the next line
        // requires.
        TestIm.popup(R.id.tv_phone_contact).performClick();
        Intent pick = im.started(GroupActivity.class);
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class, pick).setup().get();
        TestServer.waitFor(() -> TestIm.clickRow(groups.findViewById(R.id.rv_group_list), "高新区办公室工作群"));
        // Robolectric does not pass results between the two built activities, so GroupActivity's
        // result intent is delivered to the chat against the intent that started it.
        Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(groups).getResultIntent());
        im.pump();
        JSONObject forwarded = wangqiang.await("liaotian", "季度报表请查收").getJSONObject("data");
        // The forwarded message's id is the group's id, which separates it from the one-to-one
        // original the first peer got.
        assertEquals("qun0001", forwarded.getString("id"));

        ScreenSteps.find(chat.findViewById(R.id.chat_list), "季度报表请查收").performLongClick();
        // offered for my own sent message within two minutes
        assertEquals(View.VISIBLE, TestIm.popup(R.id.tv_with_draw).getVisibility());
        // Withdrawal must happen last, because the copy and forward steps above need the message
        // to still be present.
        TestIm.popup(R.id.tv_with_draw).performClick();
        im.pump();
        // Ties the withdrawal to the message: the "ch" payload's scid has to equal the cid
        // captured when the text was first received.
        assertEquals(key, lina.await("ch").getString("scid"));
        TestServer.waitFor(() -> ScreenSteps.texts(chat.findViewById(R.id.chat_list)).contains("你撤回了一条消息"));
        lina.closeBlocking();
        wangqiang.closeBlocking();
    }
}
