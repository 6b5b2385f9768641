/*
 * Walks the 我的 tab for three users. For zhangwei it opens settings and the console, and the
 * console turns typed JSON into a jsp entrance intent for WorkFlowUnitiveActivity. For wangqiang
 * the tab is MineFragment with its tiles, and for zhaomin MineEvoFragment, whose agreement row
 * opens AgreementActivity. Each step takes the started intent with waitForStarted, checks its
 * target class and builds the next activity from it.
 */
package cn.com.solvovex.moac.ui.mine;

import static cn.com.solvovex.moac.ScreenSteps.waitForStarted;
import static cn.com.solvovex.moac.ScreenSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.mine.agreement.AgreementActivity;
import cn.com.solvovex.moac.ui.mine.setting.SettingActivity;
import cn.com.solvovex.moac.ui.mine.web.JspParamActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

/** Job: the app's info screens of the 我的 tabs (gaoxin): settings, the console, the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void theMineTabOpensTheSettingsAndTheConsoleWhichOpensAJspEntrance() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "我的");
        // The name field is filled from the server, so the test waits for it before using the tab.
        waitForText(main.findViewById(R.id.tv_name), "张伟");

        main.findViewById(R.id.iv_setting).performClick();
        Intent settings = waitForStarted();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        Activity settingScreen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // The settings screen must at least show its 设置 title.
        waitForText(settingScreen.getWindow().getDecorView(), "设置");

        main.findViewById(R.id.iv_console).performClick();
        Intent console = waitForStarted();
        assertEquals(JspParamActivity.class.getName(), console.getComponent().getClassName());
        Activity consoleScreen = Robolectric.buildActivity(JspParamActivity.class, console).setup().get();
        ((EditText) consoleScreen.findViewById(R.id.et_json)).setText("{\"json\":\"{}\",\"page\":\"tzgg\"}");
        // The console passes the typed JSON through unchanged as the json extra and fixes openType
        // jsp, appid GAU and entrance gaMPubEntry.
        consoleScreen.findViewById(R.id.btn_open).performClick();
        Intent page = waitForStarted();
        assertEquals(WorkFlowUnitiveActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("jsp", page.getStringExtra("openType"));
        assertEquals("GAU", page.getStringExtra("appid"));
        assertEquals("gaMPubEntry", page.getStringExtra("entrance"));
        assertEquals("{\"json\":\"{}\",\"page\":\"tzgg\"}", page.getStringExtra("json"));
    }

    @Test
    public void theAgreementRolesMineTabOpensTheUserAgreementWhileTheMarketSupervisorKeepsHisTiles() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("wangqiang", "wq123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "我的");
        // wangqiang's tab is MineFragment and still shows the 青年大学习 tile.
        waitForText(ScreenSteps.page(main, MineFragment.class), "青年大学习");

        // After zhaomin signs in, main is reopened so the tab is built for his role, now as
        // MineEvoFragment.
        TestServer.signIn("zhaomin", "zm123456");
        main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "我的");
        // each row of the page is laid out across its width, one under the other
        assertTrue(waitForText(ScreenSteps.page(main, MineEvoFragment.class), "用户协议与隐私政策").getWidth() > 0);
        // Tapping the agreement row must start AgreementActivity.
        ScreenSteps.tap(ScreenSteps.page(main, MineEvoFragment.class), "用户协议与隐私政策");
        Intent agreement = waitForStarted();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        // The agreement screen must show the whole agreement_content string resource.
        waitForText(screen.getWindow().getDecorView(), screen.getString(R.string.agreement_content));
    }
}
