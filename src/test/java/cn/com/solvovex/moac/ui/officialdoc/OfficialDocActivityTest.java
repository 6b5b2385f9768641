/*
 * Exercises the official document list screen, reached through two function codes; each test
 * starts its own stub server and signs in first. One test checks the to-do tab's single row, then
 * follows its click into the detail activity, whose info, files and units fragments fill
 * asynchronously. Another filters the fourth tab with the search box. The third changes the
 * server's data from a second account through the data manager and expects a programmatic refresh
 * to pick it up. Every wait polls a TestServer.waitFor condition, because loads finish after the
 * call that starts them.
 */
package cn.com.solvovex.moac.ui.officialdoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.model.CopyToRequest;
import cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocDetailActivity;
import stubserver.StubServer;

/** Job: read official documents (公文). */
@RunWith(RobolectricTestRunner.class)
public class OfficialDocActivityTest {

    @Test
    public void theToDoTabListsMyDocumentAndItsDetailShowsInfoFilesAndUnits() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        OfficialDocActivity docs = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01007"));
        final RecyclerView rows = docs.findViewById(R.id.rv_list);
        // The row count is polled because the list is filled after the server answers; exactly one
        // child means the to-do tab holds one document for this account.
        TestServer.waitFor(() -> rows.getChildCount() == 1);
        TabLayout tabs = docs.findViewById(R.id.tl_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("待办", tabs.getTabAt(0).getText());
        assertTrue(ScreenSteps.texts(rows).containsAll(Arrays.asList(
                "关于做好2024年防汛工作的紧急通知", "高新管办发〔2024〕18号", "2024-06-03")));

        rows.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(docs).getNextStartedActivity();
        assertEquals(OfficialDocDetailActivity.class.getName(), next.getComponent().getClassName());
        OfficialDocDetailActivity detail = ScreenSteps.open(next);
        // The fragment indexes assume the info page is first and the files page second in the
        // detail's fragment manager. The units page is looked for only after its tab is chosen.
        final View info = detail.getSupportFragmentManager().getFragments().get(0).getView();
        final View files = detail.getSupportFragmentManager().getFragments().get(1).getView();
        TestServer.waitFor(() -> ScreenSteps.texts(info).contains("紧急程度：特急"));
        assertTrue(ScreenSteps.texts(info).contains("正文：关于做好2024年防汛工作的紧急通知.pdf"));
        TestServer.waitFor(() -> ScreenSteps.texts(files).contains("防汛值班安排表.txt"));

        ((TabLayout) detail.findViewById(R.id.tl_tabs)).getTabAt(2).select();
        final List<android.support.v4.app.Fragment> pages = detail.getSupportFragmentManager().getFragments();
        // Size is checked before get(2), so the condition never indexes past the fragments that
        // exist while the units page is still missing.
        TestServer.waitFor(() -> pages.size() == 3 && ScreenSteps.texts(pages.get(2).getView()).contains("市场监督管理局"));
        assertTrue(ScreenSteps.texts(pages.get(2).getView()).containsAll(Arrays.asList("王强", "未办结")));
    }

    @Test
    public void aSearchOnTheAllTabKeepsTheDocumentsWhoseTitleMatches() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        OfficialDocActivity docs = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F05002"));
        final RecyclerView rows = docs.findViewById(R.id.rv_list);
        ((TabLayout) docs.findViewById(R.id.tl_tabs)).getTabAt(3).select();
        // The wait is on the adapter rather than child views: it can still be null right after the
        // tab switch. The all tab must hold 4 documents before filtering.
        TestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);

        EditText search = docs.findViewById(R.id.et_search);
        search.setText("通知");
        // The filter runs on the keyboard's search action. Of the 4 documents, 3 must remain, and
        // the letter whose title lacks the searched word must drop out.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertFalse(ScreenSteps.texts(rows).contains("关于开展干部教育培训需求调研的函"));
        assertTrue(ScreenSteps.texts(rows).contains("关于做好2024年防汛工作的紧急通知"));
    }

    @Test
    public void aPullDownShowsADocumentCopiedToMeSinceTheTabLoaded() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        OfficialDocActivity docs = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01007"));
        final RecyclerView rows = docs.findViewById(R.id.rv_list);
        ((TabLayout) docs.findViewById(R.id.tl_tabs)).getTabAt(2).select();
        TestServer.waitFor(() -> ScreenSteps.texts(rows).contains("关于开展干部教育培训需求调研的函"));
        // Proving the document absent before the copy means its later appearance can only come
        // from the refresh.
        assertFalse(ScreenSteps.texts(rows).contains("关于报送上半年工作总结的通知"));

        // meanwhile lina copies him another document
        TestServer.signIn("lina", "ln123456");
        // Signing in as the second account first means the copy is sent from that session.
        // blockingFirst waits until the server has answered, so the first account signs back in
        // only after the copy exists.
        MvpApp.instance.getDataManager().copyTo(new CopyToRequest("GW0003", "关于报送上半年工作总结的通知", "", "3701000001,", "official_doc")).blockingFirst();
        TestServer.signIn("zhangwei", "zw123456");

        ((TwinklingRefreshLayout) docs.findViewById(R.id.trl_refresh)).startRefresh();
        TestServer.waitFor(() -> ScreenSteps.texts(rows).contains("关于报送上半年工作总结的通知"));
    }
}
