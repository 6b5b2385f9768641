/*
 * Exercises WorkFlowUnitiveActivity as opened from function tiles. It runs under WorkflowPage's
 * posting WebView shadow, which records what the screen posts and loads. The leave test reads the
 * posted form and submits it straight to the engine with the form's session uuid. It then runs the
 * engine's reply script in the WebView and finds the request in the data manager's list as 审批中.
 * Other tests cover a refused process, whose dialog closes the screen on OK, a back-office JSP
 * page fetched for its content, and the fixed mobile approval address.
 */
package cn.com.solvovex.moac.ui.workflowunitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.model.WFQueryResponse;
import stubserver.StubServer;

/** Jobs: submit an approval request (generic workflow); open a back-office JSP page; use mobile approval (移动审批). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkflowPage.ShadowPostingWebView.class)
public class WorkFlowUnitiveActivityTest {

    @Test
    public void aLeaveRequestIsFilledInOnTheEnginesPageAndWaitsForApproval() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        Intent intent = ScreenSteps.tapFunction(server, "3701F02003");
        // The tile's intent carries the process id that the engine form is asked for.
        assertEquals("GaQjsq", intent.getStringExtra("pdid"));
        WorkFlowUnitiveActivity screen = ScreenSteps.open(intent);
        WebView web = screen.findViewById(R.id.wb_work_detail);

        // The app logs on to the engine, asks for the process's form and POSTs to it.
        String form = WorkflowPage.posted(web);
        assertTrue(form.contains("<h3>请假申请</h3>"));
        // Pulls the hidden __usersession_uuid value, with (?s) letting the pattern span lines. If
        // the field is absent, replaceAll leaves the whole page unchanged.
        String uuid = form.replaceAll("(?s).*name=\"__usersession_uuid\" value=\"([^\"]+)\".*", "$1");
        // The submission goes straight to the engine's endpoint with the session uuid, and the
        // title is URL-encoded as UTF-8.
        String done = WorkflowPage.request(server.baseUrl() + "SmartGA_oa/mobile/submitProcess.do",
                "pdid=GaQjsq&__usersession_uuid=" + uuid + "&bt=" + URLEncoder.encode("张伟的请假申请（调休）", "UTF-8")
                        + "&qsrq=2025-07-01&zzrq=2025-07-02&reason=x");
        // Running the engine's reply script in the WebView is what makes the screen finish.
        WorkflowPage.runScript(done, web);
        TestServer.waitFor(screen::isFinishing);

        boolean running = false;
        // blockingFirst waits for the first emission of the query.
        for (WFQueryResponse.WFQueryData w : MvpApp.instance.getDataManager().getWFQueryData("1", "1", "50")
                .blockingFirst().getData()) {
            // running becomes true if any returned row has this title and the status 审批中.
            running |= "张伟的请假申请（调休）".equals(w.getTitle()) && "审批中".equals(w.getZt());
        }
        assertTrue(running);
    }

    @Test
    public void aProcessTheUserMayNotStartShowsWhyAndCloses() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("lina", "ln123456");

        WorkFlowUnitiveActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F02010"));
        // The refusal arrives asynchronously, so the test waits until the latest dialog is an
        // AlertDialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您没有发起“交办工作”的权限", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The screen stays open until the user confirms.
        assertFalse(screen.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(screen::isFinishing);
    }

    @Test
    public void aBackOfficePageOpensForTheSignedOnUser() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        WorkFlowUnitiveActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F07008"));
        String url = WorkflowPage.loadedUrl(screen.findViewById(R.id.wb_work_detail));
        // Passing url as the message shows the actual address if the assertion fails.
        assertTrue(url, url.startsWith(server.baseUrl() + "SmartGA_oa/mobile/jsp.do?entrance=gaMPubEntry&page=yqyc"));
        // The content is fetched separately, since the shadow WebView only records the URL.
        String page = WorkflowPage.get(url);
        assertTrue(page.contains("<h3>一企一策</h3>"));
        assertTrue(page.contains("张伟"));
        assertTrue(page.contains("高新区重点企业帮扶清单"));
    }

    /** The mobile approval system's address is fixed in the code, so the page is never fetched here (Robolectric's WebView makes no call). */
    @Test
    public void mobileApprovalOpensItsEntranceForTheSignedOnUser() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        WorkFlowUnitiveActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "WFGS0001"));
        String url = WorkflowPage.loadedUrl(screen.findViewById(R.id.wb_work_detail));
        // The entrance URL carries the user id and a password parameter, and it ends with the
        // employee number.
        assertTrue(url, url.contains("/smartgs-ycsl/#/entrance?routername=dkbm&userid=3701000001&password="));
        assertTrue(url, url.endsWith("&empno=3701000001"));
    }
}
