/*
 * Two Robolectric tests of the Changxing flavor's 我的 tab, both starting from a user signed in on
 * the stub server and the main screen's 我的 page. The first checks the order of the rows and that
 * 修改密码 opens ModifyPasswordActivity with one field hidden. The second taps the logout view and
 * checks three things after the login screen is started: the app forgets its user, and the server
 * store no longer knows either of the session's tokens.
 */
package cn.com.solvovex.moac.ui.mine.changxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.flavor.Changxing;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.mine.edit.ModifyPasswordActivity;
import stubserver.StubServer;

/** Changxing's 我的 tab: its rows by their words, a row opens its screen; 退出 ends the session on the server and opens the login. */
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
        Intent next = ScreenSteps.waitForStarted();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        // On this flavor, the password screen opened from 我的 must not show the et_yddh field.
        assertFalse(ScreenSteps.open(next).findViewById(R.id.et_yddh).isShown());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndOpensTheLogin() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        User user = TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "我的");

        ScreenSteps.tap(main.findViewById(R.id.tv_logout));
        // The login screen is started only after logout has run its course, so the test polls the
        // started intents until one names LoginActivity.
        TestServer.waitFor(() -> {
            Intent next = ScreenSteps.nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The session must be gone on both sides: no local user, no user for the short token, and
        // the long token can no longer refresh.
        assertNull(MvpApp.instance.getDataManager().getUser());
        assertNull(server.store().userForShortToken(user.getShortToken()));
        assertNull(server.store().refresh(user.getLongToken()));
    }
}
