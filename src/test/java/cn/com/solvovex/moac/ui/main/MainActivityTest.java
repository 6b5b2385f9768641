/*
 * Tests the fallback when a session cannot be renewed. The user's long token is emptied and the
 * stub's short tokens are expired before MainActivity is built. MainActivity must then start
 * LoginActivity and finish.
 */
package cn.com.solvovex.moac.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import stubserver.StubServer;

/** Job: be sent back to the login when the session has ended and cannot be renewed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void anEndedSessionWithoutALongTokenReturnsToTheLogin() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        User user = TestServer.signIn("zhangwei", "zw123456");
        user.setLongToken("");
        // The changed user is set on the app, so the empty long token is what the app holds.
        MvpApp.instance.setUser(user);
        server.store().expireShortTokens();

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The one-slot array lets the lambda store the intent it found. The application shadow
        // sees starts from any context.
        TestServer.waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
