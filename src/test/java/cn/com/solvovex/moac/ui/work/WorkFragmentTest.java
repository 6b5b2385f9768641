/*
 * Checks the main screen's Work and Mine grids as filled from the stub server's configuration.
 * After sign-in the test opens MainActivity, waits for the column tabs to appear, and clicks each
 * tab in turn. For each grid it compares the segment titles in order, then clicks a tile and
 * checks which activity that tile started.
 */
package cn.com.solvovex.moac.ui.work;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoActivity;
import cn.com.solvovex.moac.ui.schedule.ScheduleTemporaryActivity;

/** Job: open a function from the Work (工作) and Mine (我的) grids that the server's configuration fills. */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    @Test
    public void theGridsShowTheServersSegmentsAndATileOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = main.getWindow().getDecorView();
        final RadioGroup tabs = main.findViewById(R.id.rg_columns);
        // The tabs are added after the configuration arrives, so the test waits until the group
        // has children.
        TestServer.waitFor(() -> tabs.getChildCount() > 0);

        ScreenSteps.find(tabs, "工作").performClick();
        // It waits for all three segments before comparing, so a half-built grid fails no
        // assertion.
        TestServer.waitFor(() -> ScreenSteps.texts(root, R.id.tv_segment).size() == 3);
        assertEquals(Arrays.asList("常用", "内外勤管理", "行政管理"), ScreenSteps.texts(root, R.id.tv_segment));
        ((View) ScreenSteps.find(root, "日志").getParent()).performClick();
        // The tile's click started the schedule screen, read from the recorded queue.
        assertEquals(ScheduleTemporaryActivity.class.getName(), nextScreen().getComponent().getClassName());

        ScreenSteps.find(tabs, "我的").performClick();
        // The Mine grid fills after the tab switch, so the test waits for one of its tiles.
        TestServer.waitFor(() -> ScreenSteps.find(root, "基本信息") != null);
        assertEquals(Arrays.asList("申请记录", "信息查询"), ScreenSteps.texts(root, R.id.tv_segment));
        ((View) ScreenSteps.find(root, "基本信息").getParent()).performClick();
        assertEquals(BaseInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /**
     * Reads the application's shadow rather than MainActivity's, since the tiles are not
     * necessarily started from the activity itself. Each call takes the next intent off the queue,
     * and it returns null when none is left.
     */
    private static Intent nextScreen() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
