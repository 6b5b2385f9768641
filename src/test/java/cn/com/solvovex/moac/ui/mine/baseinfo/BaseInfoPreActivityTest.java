/*
 * A Robolectric test, run under the Sdtsw flavor category, that signs a user in on the stub server
 * and walks from the main screen's 我的 tab to 个人信息. It builds BaseInfoPreActivity from the intent
 * that the tap started, and waits until the loaded record shows before it reads the screen's
 * texts. It then checks the name, the department and the two entries, and that tapping 修改密码 starts
 * PwdChangeActivity.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Sdtsw;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.mine.MineEvoFragment;
import cn.com.solvovex.moac.ui.pwdchange.PwdChangeActivity;

/** Sdtsw's 我的 → 个人信息: my record once loaded, with 编辑 and 修改密码; 修改密码 opens the password screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
@Category(Sdtsw.class)
public class BaseInfoPreActivityTest {

    @Test
    public void myInfoShowsWithItsEditAndPasswordEntries() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "我的");
        ScreenSteps.tap(ScreenSteps.page(main, MineEvoFragment.class), "个人信息");
        // The tap only records the intent it starts, so the screen under test is built by hand
        // from that same intent, with its extras.
        Intent intent = ScreenSteps.waitForStarted();
        BaseInfoPreActivity screen = Robolectric.buildActivity(BaseInfoPreActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // The ID number appears only once the record has loaded, so waiting for it keeps the
        // assertions below from reading empty fields.
        ScreenSteps.waitForText(root, "370102198001010011");
        List<String> shown = ScreenSteps.texts(root);
        // The list of texts is the failure message, so a failing run shows what the screen held.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张伟", "办公室", "编辑", "修改密码")));

        ScreenSteps.tap(root, "修改密码");
        assertEquals(PwdChangeActivity.class.getName(), ScreenSteps.waitForStarted().getComponent().getClassName());
    }
}
