package cn.com.solvovex.moac.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.notice.noticecontent.NoticeAlertDialog;
import stubserver.StubServer;

/** Chats with a colleague on another device and with the assistant. */
@RunWith(RobolectricTestRunner.class)
public class IMSingleActivityTest {

    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        im.stop();
    }

    /** Chat one-to-one, through the server's websocket. */
    @Test
    public void aTypedMessageReachesTheColleagueAndTheAnswerShowsInTheChat() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        TestIm.Peer lina = im.peer(server, "3701000002");
        // as the conversation row or the contact card opens it
        Intent intent = IMSingleActivity.getStartIntent(RuntimeEnvironment.getApplication())
                .putExtra("id", "3701000002").putExtra("name", "李娜").putExtra("type", "friend");
        final IMSingleActivity chat = Robolectric.buildActivity(IMSingleActivity.class, intent).setup().get();
        im.waitLoggedOn();
        // the emoji panel opens and closes on its button only
        assertFalse(chat.findViewById(R.id.viewpager).isShown());
        chat.findViewById(R.id.emotion_button).performClick();
        assertTrue(chat.findViewById(R.id.viewpager).isShown());
        chat.findViewById(R.id.emotion_button).performClick();
        assertFalse(chat.findViewById(R.id.viewpager).isShown());

        ((EditText) chat.findViewById(R.id.edit_text)).setText("材料收到了，谢谢");
        chat.findViewById(R.id.emotion_send).performClick();
        im.pump();
        JSONObject got = lina.await("liaotian", "材料收到了").getJSONObject("data");
        assertEquals("材料收到了，谢谢", got.getString("content"));
        assertEquals("张伟", got.getString("username"));

        lina.say("3701000001", "friend", "不客气");
        TestServer.waitFor(() -> {
            im.pump();
            return ScreenSteps.texts(chat.findViewById(R.id.chat_list)).contains("不客气");
        });
        lina.closeBlocking();
    }

    /** A link in a message of the assistant (智能小G) does what it names, here open a notice. */
    @Test
    public void aLinkInTheAssistantsMessageOpensTheNotice() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // the start fetches what was kept for me; the 消息 tab lists the assistant's conversation
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            im.pump();
            RecyclerView rows = main.findViewById(R.id.rv_common);
            TextView name = rows == null ? null : ScreenSteps.find(rows, "智能小G");
            // the row's content, once the sync has finished and rows take clicks
            if (name != null) ((View) name.getParent().getParent()).performClick();
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        IMSingleActivity chat = Robolectric.buildActivity(IMSingleActivity.class, im.started(IMSingleActivity.class)).setup().get();
        TextView message = ScreenSteps.find(chat.findViewById(R.id.chat_list), "您有一条新的通知公告《关于端午节放假安排的通知》[点击查看]");
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // a tap on the link: the span's click, then the text view's own click that follows it
        links[0].onClick(message);
        message.performClick();
        assertEquals("N0001", im.started(NoticeAlertDialog.class).getStringExtra("ggbh"));
    }
}
