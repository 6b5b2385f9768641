/*
 * Tests the supervised-items flow against the TestServer stub, which the @Before method starts for
 * every test. Each test signs in, builds JnTaskListActivity from the intent that a tapped function
 * yields, reads row texts through TaskScreens and follows started intents into detail screens. The
 * open helper rebuilds a detail screen from an rwbh extra, which lets the first test check that
 * following outlives the screen that set it.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.task.TaskScreens;

/** Job: follow supervised items (督办件): the list, one item's detail, following it. */
@RunWith(RobolectricTestRunner.class)
public class JnTaskListActivityTest {

    @Before
    public void start() {
        TestServer.start(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the detail only once its load shows: the copy icon is visible and the follow label
     * is not empty. Callers can then read tv_gzrw without racing the request.
     */
    private static JnTaskDetailActivity open(String rwbh) throws Exception {
        Intent intent = JnTaskDetailActivity.getStartIntent(RuntimeEnvironment.getApplication()).putExtra("rwbh", rwbh);
        JnTaskDetailActivity detail = Robolectric.buildActivity(JnTaskDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> detail.findViewById(R.id.iv_copy_to).isShown() && !TaskScreens.text(detail, R.id.tv_gzrw).isEmpty());
        return detail;
    }

    @Test
    public void theSupervisedItemsListOpensAnItemToFollow() throws Exception {
        TestServer.signIn("zhangwei", "zw123456");
        Intent tapped = TaskScreens.tapFunction("3701F05102", "督办件");
        // The tapped function must mark the list with sfdbj "1". The same intent then builds the
        // list below.
        assertEquals("1", tapped.getStringExtra("sfdbj"));
        JnTaskListActivity list = Robolectric.buildActivity(JnTaskListActivity.class, tapped).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> TaskScreens.texts(rows).contains("制定营商环境优化工作方案"));
        List<String> shown = TaskScreens.texts(rows);
        assertTrue(shown.contains("组织开展安全生产大检查"));
        assertTrue(shown.contains("落实企业服务专员制度"));
        // A seeded task that the meeting-items flow lists as a meeting item must be filtered out
        // of this list.
        assertFalse(shown.contains("完成机关食堂改造"));

        TaskScreens.row(rows, "制定营商环境优化工作方案").performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        JnTaskDetailActivity detail = Robolectric.buildActivity(JnTaskDetailActivity.class, next).setup().get();
        // The label 关注任务 means the task is loaded and not yet followed, which is the state the
        // click below starts from.
        TestServer.waitFor(() -> "关注任务".equals(TaskScreens.text(detail, R.id.tv_gzrw)));
        assertEquals("制定营商环境优化工作方案", TaskScreens.text(detail, R.id.tv_task_name));
        assertEquals("王强", TaskScreens.text(detail, R.id.tv_fzr));
        assertEquals("省领导批示", TaskScreens.text(detail, R.id.tv_rwly));
        // The label flips only after the server answers. The reopen below uses RW0001, so this
        // test relies on the clicked row being that task.
        detail.findViewById(R.id.rl_gzrw).performClick();
        TestServer.waitFor(() -> "取消关注".equals(TaskScreens.text(detail, R.id.tv_gzrw)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // it stays followed when opened again
        assertEquals("取消关注", TaskScreens.text(open("RW0001"), R.id.tv_gzrw));
    }

    private static void choose(JnTaskListActivity list, String tab, String choice) {
        android.view.View screen = list.getWindow().getDecorView();
        // Opens the tab through the last shown view with its current label. It then clicks the
        // parent of the choice's text, the view that holds that text.
        TaskScreens.lastShown(screen, tab).performClick();
        ((android.view.View) TaskScreens.lastShown(screen, choice).getParent()).performClick();
    }

    @Test
    public void theStatusFilterFindsOverdueAndPausedTasks() throws Exception {
        TestServer.signIn("zhangwei", "zw123456");
        JnTaskListActivity list = Robolectric.buildActivity(JnTaskListActivity.class,
                TaskScreens.tapFunction("F05009", "任务督办")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> TaskScreens.texts(rows).contains("完善人才引进配套政策"));

        choose(list, "任务状态", "已逾期");
        TestServer.waitFor(() -> !TaskScreens.texts(rows).contains("完善人才引进配套政策"));
        // Counting the adapter's data rather than the visible rows proves that exactly one overdue
        // task is left.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter) rows.getAdapter()).getData().size());
        assertTrue(TaskScreens.texts(rows).contains("组织开展安全生产大检查"));

        // The tab now carries the chosen status as its label, so it is found by 已逾期 this time.
        choose(list, "已逾期", "已暂缓");
        TestServer.waitFor(() -> TaskScreens.texts(rows).contains("筹备季度工作推进会"));
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter) rows.getAdapter()).getData().size());
    }
}
