/*
 * Tests logging in. The @Before method starts the stub and builds LoginActivity, logIn fills both
 * fields and clicks the button, and each test waits through TestServer.waitFor for the outcome. A
 * right password must finish the screen, start MainActivity and leave the user's details on
 * MvpApp. A wrong one must keep the screen and show the server's message.
 */
package cn.com.solvovex.moac.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.main.MainActivity;

/** Job: log in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void open() {
        TestServer.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Only fills the fields and clicks. The request runs on afterwards, so callers must wait for
     * its effect.
     */
    private void logIn(String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Searches depth first for a TextView whose whole text equals text, stopping at the first
     * match. A partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theRightPasswordOpensTheMainScreen() throws Exception {
        logIn("zhangwei", "zw123456");
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finishing is the sign that the login succeeded and the next screen was started.
                return activity.isFinishing();
            }
        });
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The empno, unit and post come from the stub's answer for zhangwei, stored on the app's
        // user.
        assertEquals("3701000001", MvpApp.instance.getUser_2().getEmpno());
        assertEquals("办公室", MvpApp.instance.getUser_2().getDwmc());
        assertEquals("主任", MvpApp.instance.getUser_2().getPost());
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswerAndStays() throws Exception {
        logIn("zhangwei", "wrong999");
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity.getWindow().getDecorView(), "用户名或密码错误");
            }
        });
        // A failed login must neither finish the screen nor start any other.
        assertFalse(activity.isFinishing());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
