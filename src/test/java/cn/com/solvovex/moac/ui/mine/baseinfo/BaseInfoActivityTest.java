/*
 * Opens zhangwei's basic information through main, the 我的 tab and its 基本信息 row, then builds
 * BaseInfoActivity from the started intent. It waits for one field from the server and then checks
 * that each of the other listed values is on the screen; the tall h1000dp configuration is set for
 * this class.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

import static cn.com.solvovex.moac.ScreenSteps.find;
import static cn.com.solvovex.moac.ScreenSteps.waitForStarted;
import static cn.com.solvovex.moac.ScreenSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.mine.MineFragment;

/** Job: view my basic information (我的 → 基本信息). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class BaseInfoActivityTest {

    @Test
    public void theMineTabsBaseInfoShowsMyRecordFromTheServer() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "我的");
        ScreenSteps.tap(ScreenSteps.page(main, MineFragment.class), "基本信息");
        Intent intent = waitForStarted();
        assertEquals(BaseInfoActivity.class.getName(), intent.getComponent().getClassName());

        View screen = Robolectric.buildActivity(BaseInfoActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        // The ID number is the signal that the record has loaded; the other fields are checked
        // only after it appears.
        waitForText(screen, "370102198001010011");
        for (String shown : new String[]{"张伟", "男", "0531-80000001", "13800000001", "zhangwei@gx.example",
                "办公室", "主任", "综合协调", "负责机关日常运转", "中共党员"}) {
            // Each value is also the assertion message, so a failure names the missing field.
            assertNotNull(shown, find(screen, shown));
        }
    }
}
