/*
 * Tests the meeting-items flow: the list opened by a tapped function, the meeting's items on
 * ConfirmItemHorActivity, and one item on JnMeetingActivity. Each screen is built from the intent
 * the screen before it started. Which meeting is expected depends on today's date, through
 * JnTaskListNewActivityTest.inListMonth.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.task.TaskScreens;

/** Job: track the items decided at meetings (会议确定事项): the month's meetings, their items, one item. */
@RunWith(RobolectricTestRunner.class)
public class JnTaskListNew2ActivityTest {

    @Test
    public void aMeetingOfTheMonthShowsItsItemsAndOpensOne() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        JnTaskListNew2Activity list = Robolectric.buildActivity(JnTaskListNew2Activity.class,
                TaskScreens.tapFunction("3701F05101", "会议确定事项")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // the meeting held 5 days ago and the one held 20 days ago: the list opens on one month
        boolean recent = JnTaskListNewActivityTest.inListMonth(5);
        String meeting = recent ? "高新区党工委第12次会议" : "管委会主任办公会议";
        String item = recent ? "组织开展安全生产大检查" : "完善人才引进配套政策";
        TestServer.waitFor(() -> TaskScreens.texts(rows).contains(meeting));
        List<String> shown = TaskScreens.texts(rows);
        assertTrue(shown.contains("点击查看"));
        // The other meeting shows only when both dates share the list month. On day 20, 5 days
        // back is in this month and 20 days back is not, so recent is true and 管委会主任办公会议 must be
        // absent.
        assertEquals(recent == JnTaskListNewActivityTest.inListMonth(20),
                shown.contains(recent ? "管委会主任办公会议" : "高新区党工委第12次会议"));

        TaskScreens.find(TaskScreens.row(rows, meeting), "点击查看").performClick();
        ConfirmItemHorActivity items = Robolectric.buildActivity(ConfirmItemHorActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView decided = items.findViewById(R.id.recycler_view);
        // For the recent meeting, a second item, 完成机关食堂改造, must be listed as well as the one
        // clicked next.
        assertTrue(TaskScreens.texts(decided).contains(recent ? "完成机关食堂改造" : item));
        TaskScreens.row(decided, item).performClick();
        JnMeetingActivity detail = Robolectric.buildActivity(JnMeetingActivity.class,
                Shadows.shadowOf(items).getNextStartedActivity()).setup().get();
        // The detail loads asynchronously. Once the item name is shown, the meeting name and 张伟 in
        // tv_cjr must be there with it.
        TestServer.waitFor(() -> item.equals(TaskScreens.text(detail, R.id.tv_task_name)));
        assertEquals(meeting, TaskScreens.text(detail, R.id.tv_hymc));
        assertEquals("张伟", TaskScreens.text(detail, R.id.tv_cjr));
    }
}
