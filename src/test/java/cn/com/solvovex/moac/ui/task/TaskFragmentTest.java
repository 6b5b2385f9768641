/*
 * Signs in, opens the main screen and switches to the task tab once the server's tab buttons
 * exist. The task list first shows the default task type, then the fifth tab type, which must hold
 * exactly one task. Tapping that task must start the detail screen with the task number extra, and
 * the detail must show its name, manager, status and a progress entry. The private `find` looks
 * only at compound buttons, which are what the tab bar holds.
 */
package cn.com.solvovex.moac.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailActivity;

/** Job: browse my tasks on the main screen's task tab and open one. */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    /**
     * All waits use `TestServer.waitFor`, because data comes from the stub server asynchronously.
     */
    @Test
    public void theTaskTabListsMyTasksByRoleAndOpensOne() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab buttons are built from the server's answer, so their presence is awaited before
        // tapping.
        TestServer.waitFor(() -> find(main.getWindow().getDecorView(), "任务") != null);
        find(main.getWindow().getDecorView(), "任务").performClick();
        // `get()` throws if no `TaskFragment` is attached, which fails the test when the tab
        // switch did not show it.
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskFragment).findFirst().get().getView();
        RecyclerView list = tab.findViewById(R.id.rv_task);
        // 我负责 first: the tasks zhangwei is responsible for
        TestServer.waitFor(() -> TaskScreens.texts(list).contains("整理年度考核材料"));
        assertTrue(TaskScreens.texts(list).contains("完成机关食堂改造"));
        // 抄送我: what lina copied to him
        ((TabLayout) tab.findViewById(R.id.tb_task_type)).getTabAt(4).select();
        TestServer.waitFor(() -> TaskScreens.texts(list).contains("组织开展安全生产大检查"));
        // Only the one copied task is listed, so row 0 below is that task.
        assertEquals(1, list.getAdapter().getItemCount());

        // Row 0 is the only row, per the count above.
        list.getChildAt(0).performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        // The detail screen is identified by this task number extra.
        assertEquals("RW0003", open.getStringExtra("rwbh"));
        Activity detail = Robolectric.buildActivity(TaskDetailActivity.class, open).setup().get();
        // The name is awaited because the detail loads it from the server after setup.
        TestServer.waitFor(() -> "组织开展安全生产大检查".equals(TaskScreens.text(detail, R.id.tv_task_name)));
        assertEquals("李娜", TaskScreens.text(detail, R.id.tv_manager));
        assertEquals("超期", TaskScreens.text(detail, R.id.tv_task_status));
        assertTrue(TaskScreens.texts(detail.findViewById(R.id.rv_task_detail)).contains("已检查企业12家，发现问题5项。"));
    }

    /**
     * Searches depth first and returns the first match, or null. It checks `CompoundButton` only,
     * so a plain label with the same text is never returned in place of the tab's radio button.
     */
    private static View find(View view, String text) {
        if (view instanceof CompoundButton && text.equals(((CompoundButton) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
