/*
 * Starts the IM service as a signed-in user, has a peer connection send that user a friend
 * message, and waits until the notification manager holds notification 98 with the message as its
 * text. It then checks that the title is the sender's display name. It also reads the intent saved
 * in the notification's content PendingIntent through Robolectric and checks that it targets
 * IMSingleActivity with the sender's id.
 */
package cn.com.solvovex.moac.service;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import stubserver.StubServer;

/** A message that arrives while its chat is not open is announced; the notice opens that chat. */
@RunWith(RobolectricTestRunner.class)
public class IMServiceTest {

    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        im.stop();
    }

    @Test
    public void aNewMessageIsNotifiedAndTheNotificationOpensItsChat() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        IMService.start(RuntimeEnvironment.getApplication());
        // Waits for log-on before the peer speaks, so the message is sent while the service is
        // connected.
        im.waitLoggedOn();
        TestIm.Peer lina = im.peer(server, "3701000002");
        // The arguments are the recipient's id, the conversation type and the text.
        lina.say("3701000001", "friend", "明早八点在楼下集合");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        TestServer.waitFor(() -> {
            // Returns null until a notification with id 98 is posted. String.valueOf turns a
            // missing text extra into "null", so the comparison fails instead of throwing.
            Notification n = Shadows.shadowOf(manager).getNotification(98);
            return n != null && "明早八点在楼下集合".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        });
        Notification n = Shadows.shadowOf(manager).getNotification(98);
        assertEquals("李娜", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The shadow exposes the intent wrapped by the PendingIntent without sending it.
        Intent opens = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(IMSingleActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("3701000002", opens.getStringExtra("id"));
        lina.closeBlocking();
    }
}
