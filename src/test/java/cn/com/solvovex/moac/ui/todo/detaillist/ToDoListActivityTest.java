package cn.com.solvovex.moac.ui.todo.detaillist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkflowPage;
import stubserver.StubServer;

/** Job: handle a pending todo (待办). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkflowPage.ShadowPostingWebView.class)
public class ToDoListActivityTest {

    @Test
    public void aTodoIsApprovedOnItsPageAndLeavesTheList() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        ToDoListActivity list = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01001"));
        final RecyclerView rows = list.findViewById(R.id.rv_todo);
        // Rows appear after the list loads from the server.
        TestServer.waitFor(() -> row(rows, "王强的出差申请（北京）") != null);
        assertTrue(ScreenSteps.texts(row(rows, "王强的出差申请（北京）")).containsAll(
                java.util.Arrays.asList("2025-06-09 11:00", "申请人：王强", "未签领")));

        row(rows, "王强的出差申请（北京）").performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("todowork", next.getStringExtra("openType"));
        assertEquals("TK2025060007", next.getStringExtra("tid"));
        WorkFlowUnitiveActivity work = ScreenSteps.open(next);
        WebView web = work.findViewById(R.id.wb_work_detail);
        // The shadowed web view records the URL it was asked to load, and the test fetches that
        // page itself.
        String url = WorkflowPage.loadedUrl(web);
        String page = WorkflowPage.get(url);
        assertTrue(page.contains("王强的出差申请（北京）"));
        // The greedy match drops everything up to the last session-id marker.
        // "…&__usersession_uuid=abc" becomes "abc".
        String uuid = url.replaceAll(".*__usersession_uuid=", "");
        // Posts the approval as the page's form would, using the same session id.
        String done = WorkflowPage.request(server.baseUrl() + "SmartGA_oa/mobile/handle.do",
                "tid=TK2025060007&action=agree&opinion=ok&__usersession_uuid=" + uuid);
        assertTrue(done.contains("已通过"));
        // Runs the server's answer script in the web view, which is what makes the work screen
        // finish.
        WorkflowPage.runScript(done, web);
        TestServer.waitFor(work::isFinishing);

        ToDoListActivity again = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01001"));
        final RecyclerView rowsAgain = again.findViewById(R.id.rv_todo);
        // A different known row is awaited first, so the absence below is checked on a loaded
        // list, not an empty one.
        TestServer.waitFor(() -> row(rowsAgain, "李娜的请假申请（婚假）") != null);
        assertEquals(null, row(rowsAgain, "王强的出差申请（北京）"));
    }

    @Test
    public void aClaimedTodoCanBeGivenBack() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        ToDoListActivity list = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01001"));
        final RecyclerView rows = list.findViewById(R.id.rv_todo);
        final String title = "李娜的报销申请（差旅费 1280 元）";
        TestServer.waitFor(() -> row(rows, title) != null);
        List<String> texts = ScreenSteps.texts(row(rows, title));
        // The row's texts are the failure message, to show what the row held instead.
        assertTrue(texts.toString(), texts.contains("已签领") && texts.contains("退领"));

        row(rows, title).findViewById(R.id.tv_abort).performClick();
        // The row is looked up again, since the list may rebind its views after the give-back.
        TestServer.waitFor(() -> row(rows, title) != null && ScreenSteps.texts(row(rows, title)).contains("未签领"));
        // A row that is no longer claimed offers no give-back action.
        assertTrue(!ScreenSteps.texts(row(rows, title)).contains("退领"));
    }

    /**
     * Searches only the children currently laid out, not every adapter item, and returns null when
     * no row shows the text.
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
