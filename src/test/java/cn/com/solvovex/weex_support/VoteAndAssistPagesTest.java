/*
 * Two jobs backed by Weex pages, each opened by the open helper. The helper asserts that the
 * tile's Intent points at the expected bundle under /weex/dist/ and waits for the page to render.
 * The vote test posts through WeexSteps.post and reads the vote counts from the answer text. The
 * assistance test pushes the app's own add-record screen from the page, submits a note there, then
 * checks that the page's family list shows the new record.
 */
package cn.com.solvovex.weex_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.WeexSteps;
import cn.com.solvovex.moac.ui.assist.AddAssistHisActivity;
import cn.com.solvovex.moac.utils.AppConstants;
import stubserver.StubServer;

/** Jobs: the model-worker vote (标兵评选) and assistance records (帮扶), Weex pages the server serves. */
@RunWith(RobolectricTestRunner.class)
public class VoteAndAssistPagesTest {

    @Test
    public void eachVoteCountsOnceAndNoMoreThanTheAllowedNumber() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        WXSDKInstance page = open(server, "3705F02019", "selection.js");
        String list = WeexSteps.post(page, "secure/qBbpxList");
        // Before any vote the list reports leftVotes=2; answers are matched as text, including
        // their key=value form.
        assertTrue(list, list.contains("李娜") && list.contains("牵头完成市场主体登记改革试点") && list.contains("leftVotes=2"));

        // One vote for BB01 gives it one vote and moves leftVotes from 2 to 1.
        String after = WeexSteps.post(page, "secure/saveBbpxVote", "id", "BB01");
        assertTrue(after, after.contains("empname=李娜") && after.contains("ps=1.0, ytp=1") && after.contains("leftVotes=1"));
        // Voting for BB01 again is refused as already voted and uses up nothing. BB02 then takes
        // the last vote, so a vote for BB03 hits the two-vote limit.
        assertTrue(WeexSteps.post(page, "secure/saveBbpxVote", "id", "BB01").contains("已投过该候选人"));
        WeexSteps.post(page, "secure/saveBbpxVote", "id", "BB02");
        assertTrue(WeexSteps.post(page, "secure/saveBbpxVote", "id", "BB03").contains("最多投2票"));
    }

    @Test
    public void aRecordedAssistanceVisitShowsUnderItsFamily() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("lina", "ln123456");
        WXSDKInstance page = open(server, "3701F02014", "asisstFamily.js");
        String families = WeexSteps.post(page, "secure/qBfjtList");
        // One family must be in the signed-in user's list and another must be left out.
        assertTrue(families, families.contains("刘长顺") && !families.contains("赵桂兰"));

        // The family's row pushes the app's own add-record screen.
        JSONObject row = new JSONObject();
        row.put("url", AppConstants.FUNCTION_ASSIST_ADD);
        row.put("jtbh", "JT001");
        row.put("hzxm", "刘长顺");
        // The row's options name the app's add-record screen and carry the family's id and head of
        // household.
        assertEquals("WX_SUCCESS", WeexSteps.call(page, "navigator", "push", row));
        AddAssistHisActivity add = ScreenSteps.open(ScreenSteps.nextStarted());
        // The head of household's name from the push options shows on the add screen.
        assertEquals("刘长顺", ((TextView) add.findViewById(R.id.tv_family_master)).getText().toString());
        ((EditText) add.findViewById(R.id.assist_log_txt)).setText("陪同复诊，协助办理医保报销");
        ScreenSteps.tap(add.findViewById(R.id.assist_log_submit));
        // The screen finishing marks the submit as done before the list is fetched again.
        TestServer.waitFor(add::isFinishing);
        String after = WeexSteps.post(page, "secure/qBfjtList");
        // The family now lists the new record's description, with the signed-in user's name as the
        // helper.
        assertTrue(after, after.contains("bfms=陪同复诊，协助办理医保报销, bfr=李娜"));
    }

    private static WXSDKInstance open(StubServer server, String fnid, String bundle) throws Exception {
        Intent next = ScreenSteps.tapFunction(server, fnid);
        assertEquals(WeexActivity.class.getName(), next.getComponent().getClassName());
        // The data string must end with the expected bundle file, so a tile that opens the wrong
        // page fails here with its URL as the message.
        assertTrue(next.getDataString(), next.getDataString().endsWith("/weex/dist/" + bundle));
        WeexActivity screen = ScreenSteps.open(next);
        final ViewGroup content = screen.findViewById(android.R.id.content);
        TestServer.waitFor(() -> content.getChildAt(0) instanceof RenderContainer);
        return new WXSDKInstance(screen);
    }
}
