/*
 * Covers the document queue screens opened by function code. In the handled queue, a row leads to
 * a detail activity where the document can be collected. In the to-do and in-progress queues, a
 * row starts the workflow activity with a different open type and its own ids. Rows are located by
 * the private row helper, which searches only attached children of the RecyclerView, so each
 * lookup sits inside a wait. Collection is checked twice: once through the data manager's file
 * list and once by the repeat-collect answer on screen.
 */
package cn.com.solvovex.moac.ui.officialdoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.data.network.model.DocumentRequest;
import cn.com.solvovex.moac.ui.officialdoc.weifang.WfOfficialDocDetailActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkflowPage;
import stubserver.StubServer;

/** Job: work the document queues 已办 / 待办 / 在办: a 待办 row is handled on the engine's page, an 在办 row shows its worksheet. */
@RunWith(RobolectricTestRunner.class)
public class WfOfficialDocActivityTest {

    @Test
    public void aHandledDocumentOpensWithItsUnitsAndFilesAndItsTextCanBeCollected() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        WfOfficialDocActivity handled = ScreenSteps.open(ScreenSteps.tapFunction(server, "F01016"));
        final RecyclerView rows = handled.findViewById(R.id.recycler_view);
        // row returns null until the adapter has bound the target row, so this wait doubles as the
        // check that the queue has loaded.
        TestServer.waitFor(() -> row(rows, "关于印发《高新区2024年工作要点》的通知") != null);
        // The screen title is read from the whole window, not the list, since it sits outside the
        // rows.
        assertTrue(ScreenSteps.texts(handled.getWindow().getDecorView()).contains("公文已办"));
        // Sorted by handling time: the letter handled in April comes before the notice handled in January.
        assertEquals("关于开展干部教育培训需求调研的函", ScreenSteps.texts(rows).get(0));

        row(rows, "关于印发《高新区2024年工作要点》的通知").performClick();
        Intent next = Shadows.shadowOf(handled).getNextStartedActivity();
        // The detail activity is told which document to show by the gwid extra, which must match
        // the id the stub data gives this row.
        assertEquals("GW0001", next.getStringExtra("gwid"));
        final WfOfficialDocDetailActivity detail = ScreenSteps.open(next);
        final View screen = detail.getWindow().getDecorView();
        // containsAll waits for the classification, main text file, unit and both attachments
        // together, since they may arrive in separate responses.
        TestServer.waitFor(() -> ScreenSteps.texts(screen).containsAll(Arrays.asList(
                "内部", "关于印发2024年工作要点的通知.pdf", "组织人事部", "2024年工作要点.pdf", "领导签发单.pdf")));

        detail.findViewById(R.id.tv_collect).performClick();
        // The toast is polled rather than read once, because collecting completes only after the
        // server answers.
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> collected = new ArrayList<>();
        for (DocumentFileResponse.FileInfo f : MvpApp.instance.getDataManager()
                .getDocumentFileCall(new DocumentRequest("3701000001_wsc", 1, 10)).blockingFirst().getData()) {
            collected.add(f.getFilename());
        }
        assertTrue(collected.contains("关于印发2024年工作要点的通知.pdf"));
        // A file is kept once: collecting it again shows the server's answer.
        detail.findViewById(R.id.tv_collect).performClick();
        // The repeat answer is looked for among the screen's texts rather than the latest toast.
        TestServer.waitFor(() -> ScreenSteps.texts(screen).contains("该文件已收藏"));
    }

    @Test
    public void theToDoAndInProgressQueuesOpenTheirWorkflow() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        Activity toDo = ScreenSteps.open(ScreenSteps.tapFunction(server, "F01024"));
        final RecyclerView toDoRows = toDo.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> row(toDoRows, "关于做好2024年防汛工作的紧急通知") != null);
        assertTrue(ScreenSteps.texts(toDoRows).contains("任务创建时间: 2024-06-03 08:30"));
        row(toDoRows, "关于做好2024年防汛工作的紧急通知").performClick();
        Intent work = Shadows.shadowOf(toDo).getNextStartedActivity();
        assertEquals(WorkFlowUnitiveActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("todowork", work.getStringExtra("openType"));
        assertEquals("T20240603001", work.getStringExtra("tid"));
        // the engine knows the receipt as the user's to-do: its page opens
        String url = WorkflowPage.loadedUrl(ScreenSteps.<Activity>open(work).findViewById(R.id.wb_work_detail));
        assertTrue(WorkflowPage.get(url).contains("关于做好2024年防汛工作的紧急通知"));

        Activity inProgress = ScreenSteps.open(ScreenSteps.tapFunction(server, "F01017"));
        final RecyclerView inProgressRows = inProgress.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> row(inProgressRows, "关于报送上半年工作总结的通知") != null);
        row(inProgressRows, "关于报送上半年工作总结的通知").performClick();
        Intent sheet = Shadows.shadowOf(inProgress).getNextStartedActivity();
        assertEquals("worksheet", sheet.getStringExtra("openType"));
        assertEquals("P20240520001", sheet.getStringExtra("piid"));
        assertEquals("E0301", sheet.getStringExtra("eid"));
        // the worksheet shows where the document's handling stands: with 李娜, the one whose to-do it is
        String page = WorkflowPage.get(WorkflowPage.loadedUrl(ScreenSteps.<Activity>open(sheet).findViewById(R.id.wb_work_detail)));
        // Passing the page as the assertion message prints the loaded HTML when either text is
        // missing.
        assertTrue(page, page.contains("关于报送上半年工作总结的通知") && page.contains("李娜：审批中"));
    }

    /**
     * Returns the first attached child of list whose texts include text, or null. Unbound or
     * recycled rows are not searched, so callers wait for a non-null result.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenSteps.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
