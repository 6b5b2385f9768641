package cn.com.solvovex.moac.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.utils.AppConstants;

/**
 * Job 81: open market supervision (市场监管): the tile's screen (DialogActivity.start, as the 3701F01005 tile calls it)
 * asks, then launches the market-supervision app. The tile itself is registered once per process for the user
 * signed in then, so the screen is started here the way the tile starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Test
    public void confirmingLaunchesTheMarketSupervisionApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        TestServer.signIn("wangqiang", "wq123456");
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        DialogActivity.start(work);
        DialogActivity screen = Robolectric.buildActivity(DialogActivity.class,
                Shadows.shadowOf(work).getNextStartedActivity()).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("即将打开市场监管应用，是否继续？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent launch = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AppConstants.YUXIN_PACKAGE, launch.getComponent().getPackageName());
    }
}
