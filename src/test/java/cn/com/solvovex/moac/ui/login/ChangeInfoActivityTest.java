/*
 * Tests the first-use info form. startScreen runs the splash until it starts another screen, and
 * the form built from that intent is filled and saved. The stub's store must then record lina's
 * confirmation, and a second form opened without extras must show what was saved. asSeeded puts
 * the flag back after each test.
 */
package cn.com.solvovex.moac.ui.login;

import static cn.com.solvovex.moac.ScreenSteps.find;
import static cn.com.solvovex.moac.ScreenSteps.waitForStarted;
import static cn.com.solvovex.moac.ScreenSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.splash.SplashActivity;
import stubserver.StubServer;

/** Job: confirm my personal info before first use (gaoxin: the start opens it while the server says newsCofirm=0). */
@RunWith(RobolectricTestRunner.class)
public class ChangeInfoActivityTest {

    private StubServer server;

    /**
     * Polls for up to 15 seconds of wall time, advancing the main looper 200 ms per round and
     * sleeping 20 ms so work off the main thread can land. Returns null if nothing was started in
     * that time.
     */
    private static Intent startScreen() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        long end = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            next = ScreenSteps.nextStarted();
        }
        return next;
    }

    @Test
    public void theStartAsksForMyInfoAndTheConfirmedInfoIsKept() throws Exception {
        server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("lina", "ln123456");
        Intent next = startScreen();
        assertEquals(ChangeInfoActivity.class.getName(), next.getComponent().getClassName());

        ChangeInfoActivity form = Robolectric.buildActivity(ChangeInfoActivity.class, next).setup().get();
        View screen = form.getWindow().getDecorView();
        waitForText(screen, "李娜");
        assertNotNull(find(screen, "女"));
        assertNotNull(find(screen, "群众"));
        assertNotNull(find(screen, "组织人事部"));
        EditText idCard = form.findViewById(R.id.et_sfzhm);
        // The ID number is editable on first use. After saving it is locked, as the end of the
        // test checks.
        assertTrue(idCard.isEnabled());
        idCard.setText("370102199001010022");
        ((EditText) form.findViewById(R.id.et_bgdd)).setText("管委会大楼208");
        form.findViewById(R.id.tv_save).performClick();

        // Saving returns to the login, and the stub's record for lina must now hold newsCofirm
        // "1".
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("1", server.store().findLogin("lina").newsCofirm);

        // the form opened again shows what was kept; the ID number can no longer be changed
        ChangeInfoActivity again = Robolectric.buildActivity(ChangeInfoActivity.class).setup().get();
        waitForText(again.getWindow().getDecorView(), "370102199001010022");
        assertNotNull(find(again.getWindow().getDecorView(), "管委会大楼208"));
        assertFalse(((EditText) again.findViewById(R.id.et_sfzhm)).isEnabled());
    }

    @After
    public void asSeeded() {
        if (server != null) {
            server.store().findLogin("lina").newsCofirm = "0";
        }
    }
}
