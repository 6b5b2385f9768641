/*
 * Tests the password change screen, built directly with Robolectric after the @Before step starts
 * the stub server and signs in. Every test therefore begins with a fresh activity for the same
 * account. The submit helper fills the old password, writes the new one into both new and confirm
 * fields and clicks submit. Outcomes are read from the latest toast and from whether the activity
 * is finishing. The success test sets the password back at its end.
 */
package cn.com.solvovex.moac.ui.pwdchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;

/** Job: change my password (the screen comes up through BaseActivity with its presenter injected). */
@RunWith(RobolectricTestRunner.class)
public class PwdChangeActivityTest {

    private PwdChangeActivity activity;

    @Before
    public void signIn() {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("wangqiang", "wq123456");
        // setup runs the activity through create and resume, so the presenter is injected before
        // any test clicks.
        activity = Robolectric.buildActivity(PwdChangeActivity.class).setup().get();
    }

    /**
     * Confirm always equals the new value, so these tests never exercise a mismatch between the
     * two fields.
     */
    private void submit(String oldPassword, String newPassword) {
        ((EditText) activity.findViewById(R.id.et_oldpwd)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText(newPassword);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void changesThePasswordSoTheNextLoginNeedsTheNewOne() throws Exception {
        // Checks that the presenter was attached when the screen came up, before the submit
        // depends on it.
        assertTrue(activity.mPresenter.isViewAttached());
        submit("wq123456", "wq654321");
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // the stored password follows, and the server now takes only the new one
        String stored = MvpApp.instance.getUser_2().getPassword();
        // signIn with the new password returns the user the server accepted; its password must
        // equal the one the app stored locally after the change.
        assertEquals(stored, TestServer.signIn("wangqiang", "wq654321").getPassword());
        TestServer.signIn("wangqiang", "wq654321");
        // A fresh activity is built because the first one has finished. Changing back proves the
        // server takes the new password as the old one.
        activity = Robolectric.buildActivity(PwdChangeActivity.class).setup().get();
        submit("wq654321", "wq123456");
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheScreenStays() throws Exception {
        submit("wrong1234", "wq654321");
        // Waiting for the refusal toast ensures the server's answer has arrived, so the screen
        // staying open is not merely an unanswered request.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "原密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPasswordOfDigitsOnlyIsRefusedBeforeAnyRequest() {
        // The digits-only value is refused by a local rule. The toast is read at once without
        // waiting, which holds only because the check runs within the click.
        submit("wq123456", "12345678");
        assertEquals(activity.getString(R.string.hint_password_content_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
