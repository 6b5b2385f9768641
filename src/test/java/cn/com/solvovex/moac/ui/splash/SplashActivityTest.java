/*
 * Tests what the splash screen opens next against the stub server started before each test. With
 * no stored session it opens the login screen. After a sign-in it opens the main screen, whose tab
 * bar is filled from the server's answer. `nextScreen` launches the splash, then polls for the
 * next started activity and keeps its intent in `next`, which the second test reuses to build that
 * main screen.
 */
package cn.com.solvovex.moac.ui.splash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;

/** Job: start the app; with a stored session it signs in by itself, without one it asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void pointAtServer() {
        // Runs before each test, so every request the splash makes goes to the stub server.
        TestServer.start(RuntimeEnvironment.getApplication());
    }

    /**
     * Set by `nextScreen` and read again in the second test; it stays null if nothing started
     * within the deadline.
     */
    private Intent next;

    private String nextScreen() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // A 15-second wall-clock limit, so a screen that never starts gives a null result rather
        // than a hung test.
        long end = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < end) {
            // Each round advances the main looper by 200 ms of virtual time, so posted delays such
            // as a splash timer can fire.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The short real sleep gives background request threads time to post their answers
            // back to the main thread.
            Thread.sleep(20);
            next = app.getNextStartedActivity();
        }
        // Returns the class name, so tests compare against `SomeActivity.class.getName()`.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withoutASessionTheStartAsksForALogin() throws Exception {
        // No sign-in happened, so there is no stored session.
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void withAStoredSessionTheStartSignsInAndOpensTheMainScreenWithTheServersTabs() throws Exception {
        // The sign-in stores a session before the splash starts, which the splash then uses on its
        // own.
        TestServer.signIn("zhangwei", "zw123456");
        assertEquals(MainActivity.class.getName(), nextScreen());

        // The main screen is built from the very intent the splash started, so it gets any extras
        // the splash put there.
        final RadioGroup tabs = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.rg_columns);
        // Tabs arrive asynchronously from the server, so the read waits until at least one exists.
        TestServer.waitFor(() -> tabs.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // Checks both the labels and their order on the bar.
        assertEquals(Arrays.asList("消息", "任务", "工作", "通讯录", "我的", "工作圈"), names);
    }
}
