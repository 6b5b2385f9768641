/*
 * Walks password recovery from the login screen. The typed account carries into the recovery
 * screen, a phone way is picked and a code is requested. The code is read out of the code step by
 * reflection, and a new password is set. Signing in with it is then checked. The @After hook
 * writes the seeded password back into the stub store so later tests can sign in with it. If the
 * test fails before the stub starts, server stays null and nothing is reset.
 */
package cn.com.solvovex.moac.ui.forgotpassword;

import static cn.com.solvovex.moac.ScreenSteps.waitForStarted;
import static cn.com.solvovex.moac.ScreenSteps.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.forgotpassword.verifycode.VerifyCodeFragment;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.utils.Md5Utils;
import stubserver.StubServer;

/** Job: recover a forgotten password (login → 忘记密码: account, way, code, new password). */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private StubServer server;

    /** The code the server sent, as the phone's SMS would show it (the app checks the typed code against it). */
    private static String smsCode(Fragment step) throws Exception {
        // Reads VerifyCodeFragment's private "code" field by reflection. Renaming or retyping that
        // field makes this helper throw instead of returning a code.
        Field code = VerifyCodeFragment.class.getDeclaredField("code");
        code.setAccessible(true);
        return (String) code.get(step);
    }

    @Test
    public void aCodeSentToMyPhoneLetsMeSetANewPassword() throws Exception {
        server = TestServer.start(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("wangqiang");
        login.findViewById(R.id.tv_forgot_password).performClick();
        // The Intent the login screen started is checked for its target before the activity is
        // built from it.
        Intent intent = waitForStarted();
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());

        final ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("wangqiang", ((EditText) screen.findViewById(R.id.et_account)).getText().toString());
        screen.findViewById(R.id.tv_next).performClick();

        // The phone choice is shown with its number masked, and waiting for that text also waits
        // for the account lookup to finish.
        waitForText(root, "手机号：138****0003").performClick();
        TestServer.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof VerifyCodeFragment);
        final Fragment verify = screen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        verify.getView().findViewById(R.id.tv_get_code).performClick();
        // The code field stays null until a code has been requested, so the test waits before
        // typing it in.
        TestServer.waitFor(() -> smsCode(verify) != null);
        ((EditText) verify.getView().findViewById(R.id.et_verification_code)).setText(smsCode(verify));
        verify.getView().findViewById(R.id.tv_next).performClick();

        // The confirm button is present only once the new-password step is on screen, so finding
        // it marks that step.
        TestServer.waitFor(() -> screen.findViewById(R.id.tv_confirm) != null);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("wq654321");
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText("wq654321");
        screen.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(screen::isFinishing);
        assertEquals("密码重置成功，请使用新密码登录", ShadowToast.getTextOfLatestToast());

        // Signing in with the new password and checking the returned employee number shows the
        // server kept the change, not only that a toast appeared.
        assertEquals("3701000003", TestServer.signIn("wangqiang", "wq654321").getEmpno());
    }

    @After
    public void asSeeded() {
        if (server != null) {
            // Restores the seed password, hashed twice with Md5Utils before it is stored.
            server.store().setPassword(server.store().findLogin("wangqiang"),
                    Md5Utils.getMd5(Md5Utils.getMd5("wq123456")));
        }
    }
}
