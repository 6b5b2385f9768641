/*
 * A Robolectric test that opens WFQueryActivity the way the 我的 tab does and waits for a running
 * work by its title. It checks that work's type, time and status, and that a finished work is
 * absent. It then selects the second tab and checks the finished works, their times and statuses,
 * with the running work and another user's leave excluded.
 */
package cn.com.solvovex.moac.ui.mine.wfquery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;

/** Job: track my processes (我的事项): running ones, then the finished ones. */
@RunWith(RobolectricTestRunner.class)
// Tall enough to show every row of the user's works, which other tests (room bookings sent back) add to.
@Config(qualifiers = "h1200dp")
public class WFQueryActivityTest {

    @Test
    public void myRunningAndFinishedWorksAreListedApart() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        // As the 我的 tab opens it.
        WFQueryActivity screen = ScreenSteps.open(new Intent(RuntimeEnvironment.getApplication(), WFQueryActivity.class));
        final RecyclerView rows = screen.findViewById(R.id.rv_list);
        // The list loads asynchronously, so the test waits for the running work's title before
        // reading the rows once.
        TestServer.waitFor(() -> ScreenSteps.texts(rows).contains("赴青岛考察园区建设"));
        List<String> running = ScreenSteps.texts(rows);
        assertTrue(running.containsAll(Arrays.asList("出差申请", "2025-06-12 09:40", "审批中")));
        assertFalse(running.contains("赴济南参加招商推介会"));

        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // The second tab holds finished works; selecting it reloads the same RecyclerView, so the
        // test waits again for a finished title.
        tabs.getTabAt(1).select();
        TestServer.waitFor(() -> ScreenSteps.texts(rows).contains("赴济南参加招商推介会"));
        List<String> finished = ScreenSteps.texts(rows);
        assertTrue(finished.containsAll(Arrays.asList("2024-07-10 10:20 至 2024-07-11 08:30", "已通过",
                "张伟的请假申请（病假）", "已退回")));
        assertFalse(finished.contains("赴青岛考察园区建设"));
        // Another user's record must not appear among this user's works.
        assertFalse(finished.contains("李娜的请假申请（事假）"));
    }
}
