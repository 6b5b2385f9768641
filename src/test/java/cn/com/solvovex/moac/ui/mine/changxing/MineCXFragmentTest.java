package cn.com.solvovex.moac.ui.mine.changxing;

import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.flavor.Changxing;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;
import stubserver.StubServer;

/** Job (changxing): 退出 on the 我的 tab ends the session on the server and opens the login. */
@RunWith(RobolectricTestRunner.class)
@Category(Changxing.class)
public class MineCXFragmentTest {

    @Test
    public void logoutEndsTheSessionOnTheServerAndOpensTheLogin() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        User user = TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "我的");

        ScreenSteps.tap(main.findViewById(R.id.tv_logout));
        TestServer.waitFor(() -> {
            Intent next = ScreenSteps.nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertNull(MvpApp.instance.getDataManager().getUser());
        assertNull(server.store().userForShortToken(user.getShortToken()));
        assertNull(server.store().refresh(user.getLongToken()));
    }
}
