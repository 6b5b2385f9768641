/*
 * Two Robolectric tests of the Changxing flavor's personal-info screen, MaintainInfoActivity. The
 * first logs in through the real login screen with the logIn helper and checks two things: a user
 * with incomplete info gets a prompt whose positive button starts MaintainInfoActivity, and a
 * second user's login does not end on that prompt. The second opens the screen from 我的 and checks
 * the loaded fields. It then edits the office phone and e-mail and saves, and reopens the screen
 * from the same intent to see the edits come back with the untouched mobile number.
 */
package cn.com.solvovex.moac.ui.mine.edit.modifyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Changxing;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.mine.changxing.MineCXFragment;

/** Jobs (changxing): complete my personal info when asked after login; maintain my basic info from 我的. */
@RunWith(RobolectricTestRunner.class)
@Category(Changxing.class)
public class MaintainInfoActivityTest {

    /**
     * The exact prompt text, compared both for its presence and for its absence.
     */
    private static final String PROMPT = "您的个人信息尚待完善，是否前去完善个人信息";

    /** Logs in on the login screen and opens the main screen it starts. */
    private static MainActivity logIn(String account, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes only once the server has accepted the login, so the intent
        // read next is the one that starts the main screen.
        TestServer.waitFor(login::isFinishing);
        Intent main = Shadows.shadowOf(login).getNextStartedActivity();
        // Building the main screen from that intent gives it the same extras the login passed.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @Test
    public void aUserWhoseInfoIsIncompleteIsAskedToCompleteItAfterLogin() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        MainActivity main = logIn("lina", "ln123456");
        // The latest alert dialog is the one raised after login, so this catches the prompt and
        // not an older dialog.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(PROMPT, String.valueOf(Shadows.shadowOf(prompt).getMessage()));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the start of MaintainInfoActivity is recorded
        // before it is read.
        ScreenSteps.idle();
        assertEquals(MaintainInfoActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // needxgxx "0": no question
        logIn("zhangwei", "zw123456");
        assertNotEquals(PROMPT, String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void theLoadedInfoIsShownAndTheEditedFieldsAreSaved() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("wangqiang", "wq123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "我的");
        ScreenSteps.tap(ScreenSteps.page(main, MineCXFragment.class).findViewById(R.id.layout_maintain_info));
        // The intent is kept so that the screen can be opened a second time, in the same way,
        // after saving.
        Intent open = ScreenSteps.nextStarted();
        MaintainInfoActivity info = ScreenSteps.open(open);
        // The hint text shows once the info has loaded, so the field checks wait for it.
        ScreenSteps.waitForText(info.getWindow().getDecorView(), "请核对以上信息，确认无误后提交");
        assertEquals("王强", text(info, R.id.tv_name));
        assertEquals("科长", text(info, R.id.tv_post));
        assertEquals("0531-80000003", text(info, R.id.et_officetel));

        ((EditText) info.findViewById(R.id.et_officetel)).setText("0531-80000333");
        ((EditText) info.findViewById(R.id.et_email)).setText("wq@gx.example");
        ScreenSteps.tap(info.findViewById(R.id.tv_save));
        // Saving finishes the screen only after the server has answered, so finishing marks the
        // save as done.
        TestServer.waitFor(info::isFinishing);

        // A new instance has no state from the edited one, so values seen here must come from a
        // fresh load.
        MaintainInfoActivity again = ScreenSteps.open(open);
        ScreenSteps.waitForText(again.getWindow().getDecorView(), "请核对以上信息，确认无误后提交");
        assertEquals("0531-80000333", text(again, R.id.et_officetel));
        assertEquals("wq@gx.example", text(again, R.id.et_email));
        // The mobile number was not edited and must keep its loaded value.
        assertEquals("13800000003", text(again, R.id.et_mphone));
    }

    /**
     * Any TextView subclass works here, EditText included; an id that is not a TextView throws
     * ClassCastException.
     */
    private static String text(MaintainInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
