/*
 * Tests the instructions flow: the month list, InstructionsActivity for one item and
 * JnGwDetailActivity for its document, each built from the intent the screen before it started. A
 * second test posts a comment on an item's progress tab. listMonth and inListMonth, which
 * JnTaskListNew2ActivityTest also uses, decide from today's date which seeded document the list
 * must show.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.task.TaskScreens;

/** Job: handle instructions on official documents (公文批示件): this month's list, an item, its document. */
@RunWith(RobolectricTestRunner.class)
public class JnTaskListNewActivityTest {

    /** The month the lists open on: this month from the 16th, else the month before (yyyyMM). */
    static String listMonth() {
        Calendar c = Calendar.getInstance();
        // Day 15 or earlier steps back one month, and January rolls back to the previous year's
        // December. Since the day is at most 15, the step never has to clamp the day of the month.
        if (c.get(Calendar.DAY_OF_MONTH) <= 15) c.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyyMM").format(c.getTime());
    }

    /** Whether the day daysAgo days back lies in the month the lists open on. */
    static boolean inListMonth(int daysAgo) {
        Calendar c = Calendar.getInstance();
        // Subtracting days rolls across month and year ends, so 5 days back from the 3rd lands in
        // the month before.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyyMM").format(c.getTime()).equals(listMonth());
    }

    @Test
    public void theInstructionsOfTheMonthOpenWithTheirDocument() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        JnTaskListNewActivity list = Robolectric.buildActivity(JnTaskListNewActivity.class,
                TaskScreens.tapFunction("3701F05100", "公文批示件")).setup().get();
        // The title view's id comes from the cn.com.solvovex.moac_gaoxin R class rather than the R
        // imported above.
        assertEquals("公文批示件", TaskScreens.text(list, cn.com.solvovex.moac_gaoxin.R.id.tv_title));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // the document received 5 days ago and the one received 20 days ago: the lists open on one month
        String title = inListMonth(5) ? "关于进一步优化营商环境的实施意见" : "关于做好企业服务专员工作的通知";
        // other equals title when both days share the list month, and then the check below
        // requires it to be shown. Otherwise other is the second document, which must be absent.
        // On day 20, 5 days back is listed and 20 days back is not, so 关于做好企业服务专员工作的通知 must not
        // appear.
        String other = inListMonth(5) == inListMonth(20) ? title
                : inListMonth(5) ? "关于做好企业服务专员工作的通知" : "关于进一步优化营商环境的实施意见";
        TestServer.waitFor(() -> TaskScreens.texts(rows).contains(title));
        List<String> shown = TaskScreens.texts(rows);
        assertEquals(title.equals(other), shown.contains(other));

        TaskScreens.row(rows, title).performClick();
        InstructionsActivity item = Robolectric.buildActivity(InstructionsActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> item.findViewById(R.id.iv_copy_to).isShown());
        // Each of the two documents has its own task name and instruction text, and first picks
        // which pair is expected.
        boolean first = title.startsWith("关于进一步");
        assertEquals(first ? "制定营商环境优化工作方案" : "落实企业服务专员制度", TaskScreens.text(item, R.id.tv_task_name));
        assertEquals(first ? "请市场监管局牵头制定方案，月底前报送。" : "按通知要求落实到每一家重点企业。", TaskScreens.text(item, R.id.tv_psyj));

        RecyclerView documents = item.findViewById(R.id.rv_glwj);
        TaskScreens.row(documents, title).performClick();
        Intent next = Shadows.shadowOf(item).getNextStartedActivity();
        JnGwDetailActivity document = Robolectric.buildActivity(JnGwDetailActivity.class, next).setup().get();
        TestServer.waitFor(() -> title.equals(TaskScreens.text(document, R.id.tv_bt)));
        assertEquals("市政府办公厅", TaskScreens.text(document, R.id.tv_lwdw));
        // The document screen's instruction list must include the text the item screen showed,
        // which ties both screens to one record.
        assertTrue(TaskScreens.texts(document.findViewById(R.id.rv_psyj)).contains(TaskScreens.text(item, R.id.tv_psyj)));
    }

    @Test
    public void aCommentMadeOnTheProgressTabShowsThereAfterTheReload() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        InstructionsActivity item = Robolectric.buildActivity(InstructionsActivity.class,
                InstructionsActivity.getStartIntent(RuntimeEnvironment.getApplication()).putExtra("rwbh", "RW0001")).setup().get();
        TestServer.waitFor(() -> item.findViewById(R.id.iv_copy_to).isShown());
        ((TabLayout) item.findViewById(R.id.tb_task_detail)).getTabAt(1).select();
        RecyclerView rows = item.findViewById(R.id.rv_task_detail);
        // Keeps the adapter in place before commenting. A reload sets a new adapter, which is how
        // the wait below detects the reload.
        RecyclerView.Adapter<?> before = rows.getAdapter();

        ScreenSteps.tap(item.findViewById(R.id.fab_comment));
        // The comment button opens a dialog, and the latest dialog shown is that input popup.
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_input)).setText("已与市场监管局对接起草方案。");
        popup.findViewById(R.id.tv_confirm).performClick();
        // the detail reloads: the list gets its adapter anew, and the 办理进展 tab stays selected
        TestServer.waitFor(() -> rows.getAdapter() != before);
        assertTrue(TaskScreens.texts(rows).contains("已与市场监管局对接起草方案。"));
    }
}
