package cn.com.solvovex.moac.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.utils.AppConstants;

/**
 * Open market supervision (市场监管): the tile's screen (DialogActivity.start, as the 3701F01005 tile calls it)
 * asks, then launches the market-supervision app; the tile is shown to the market unit's user signed in now.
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

    @Test
    public void theMarketTileIsForTheMarketUnitWhoeverSignedInBefore() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        // the office's director lists his work functions first on this device
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "工作");
        ScreenSteps.waitForText(main.getWindow().getDecorView(), "日志");

        // then a member of the market supervision bureau (3701GXGWH12) signs in on it
        TestServer.signIn("wangqiang", "wq123456");
        main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "工作");
        View root = main.getWindow().getDecorView();
        ScreenSteps.waitForText(root, "日志");
        ScreenSteps.tap(root, "市场监管");
        assertEquals(DialogActivity.class.getName(), ScreenSteps.waitForStarted().getComponent().getClassName());
    }
}
