package cn.com.solvovex.moac.ui.mine.changxing;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Changxing;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.mine.edit.ModifyPasswordActivity;

/** Changxing's 我的 tab: the user's name and post, then its rows by their words; a row opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@Category(Changxing.class)
public class MineCXFragmentTest {

    @Test
    public void theMineTabShowsItsRowsByWord() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "我的");
        View page = ScreenSteps.page(main, MineCXFragment.class);
        ScreenSteps.waitForText(page, "张伟");
        List<String> shown = ScreenSteps.texts(page);
        assertEquals(Arrays.asList("基本信息维护", "修改密码", "检查更新", "1.1.7.2", "关于我们", "退出登录"),
                shown.subList(shown.indexOf("基本信息维护"), shown.size()));

        ScreenSteps.tap(page, "修改密码");
        assertEquals(ModifyPasswordActivity.class.getName(), ScreenSteps.waitForStarted().getComponent().getClassName());
    }
}
