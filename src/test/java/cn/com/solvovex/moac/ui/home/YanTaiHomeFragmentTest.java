package cn.com.solvovex.moac.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Yantaimedic;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.task.YanTaiTaskFragment;

/** Job: the 首页 and 任务 tabs (yantaimedic): notices, common functions and chats under the top row, each laid out. */
@RunWith(RobolectricTestRunner.class)
@Category(Yantaimedic.class)
public class YanTaiHomeFragmentTest {

    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        im.stop();
    }

    @Test
    public void theHomePageLaysOutItsTopRowNoticesAndChats() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        HomeFragmentTest.assertLaidOut(im, main, YanTaiHomeFragment.class);
        assertNotNull(ScreenSteps.find(ScreenSteps.page(main, YanTaiHomeFragment.class), "首页"));

        // the 任务 tab shares the page's layout: its own title over its to-do pages, which fill the rest
        ScreenSteps.openTab(main, "任务");
        View task = ScreenSteps.page(main, YanTaiTaskFragment.class);
        assertNotNull(ScreenSteps.find(task, "任务"));
        assertTrue(task.findViewById(R.id.vp_todo).getHeight() > task.getHeight() / 2);
    }
}
