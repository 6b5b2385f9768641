/*
 * Tests three changxing workflows that run through the engine's web forms. leaveForm and signIn
 * start the stub, sign in as the applicant and reach the form intent. submit loads the form in the
 * WebView of WorkFlowUnitiveActivity, reposts its given fields to the server and runs the answer.
 * assertRunning reads the user's workflow list, and approved has the approver agree before
 * returning to the applicant's list. The shared server field is set by signIn, so each test calls
 * it before the server is used.
 */
package cn.com.solvovex.moac.ui.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.model.WFQueryResponse;
import cn.com.solvovex.moac.flavor.Changxing;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkflowPage;
import stubserver.StubServer;

/**
 * Jobs (changxing): extend a leave (续假), end a leave (销假), appeal a day's attendance (考勤申诉) through the engine's forms;
 * an approved 续假 moves the leave's end, an approved 销假 ends the leave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkflowPage.ShadowPostingWebView.class)
@Category(Changxing.class)
public class LeaveWorkflowsTest {

    private StubServer server;

    @Test
    public void aLeaveNotYetOverIsExtendedWithItsLeaveId() throws Exception {
        Intent form = leaveForm("3305F0009", "续假");
        assertEquals("GaXujsq", form.getStringExtra("pdid"));
        // The extension's new end, six days from today, goes in as the zzrq field and must later
        // show as the leave's end date.
        String end = LocalDate.now().plusDays(6).toString();
        String page = submit(form, "张伟的续假申请", "&zzrq=" + end);
        // The form must name the user's leave, QJ004, as the one being extended.
        assertTrue(page, page.contains("<h3>续假申请</h3>") && page.contains("请假编号 QJ004"));
        assertRunning("张伟的续假申请", "续假申请");

        View list = approved("续假申请", "张伟的续假申请", "3305F0009");
        ScreenSteps.waitForText(list, "结束日期：" + end);
        assertNotNull(ScreenSteps.find(list, "请假天数：5"));
    }

    @Test
    public void aLeaveAlreadyBegunIsEndedWithItsLeaveId() throws Exception {
        Intent form = leaveForm("3305F0020", "销假");
        assertEquals("GaXjsq", form.getStringExtra("pdid"));
        String page = submit(form, "张伟的销假申请", "");
        assertTrue(page, page.contains("<h3>销假申请</h3>") && page.contains("请假编号 QJ003"));
        assertRunning("张伟的销假申请", "销假申请");

        View list = approved("销假申请", "张伟的销假申请", "3305F0020");
        // The applicant's list is checked only after the latest dialog has closed and the looper
        // is idle.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ScreenSteps.idle();
        // An approved 销假 must drop the 事假 leave from the list.
        assertNull(ScreenSteps.find(list, "事假"));
    }

    @Test
    public void anAppealOpensForTheChosenDayAndIsListedAmongTheUsersAppeals() throws Exception {
        signIn();
        Activity appeal = ScreenSteps.open(ScreenSteps.tapFunction(server, "3305F0015"));
        appeal.findViewById(R.id.btn_appeal).performClick();
        Intent form = ScreenSteps.waitForStarted();
        assertEquals("GaKqss", form.getStringExtra("pdid"));
        String today = LocalDate.now().toString();
        String page = submit(form, "考勤申诉（忘记打卡）", "");
        // The appeal form must be prefilled with today's date as qsrq.
        assertTrue(page, page.contains("name=\"qsrq\" value=\"" + today + "\""));

        // (?s) lets .* cross line breaks. The whole page is replaced by the session uuid taken
        // from the hidden field, and the page stays unchanged if there is no such field.
        String uuid = page.replaceAll("(?s).*name=\"__usersession_uuid\" value=\"([^\"]+)\".*", "$1");
        String appeals = WorkflowPage.get(server.baseUrl() + "SmartGA_oa/mobile/jsp.do?entrance=gaMPubEntry&page=kq_wdss&__usersession_uuid=" + uuid);
        // The user's appeal list must show today's appeal as still under approval.
        assertTrue(appeals, appeals.contains(today + " 考勤申诉（忘记打卡）：审批中"));
    }

    private void signIn() {
        server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
    }

    /** Taps the function, then the action of the user's one leave listed there; returns the workflow screen it starts. */
    private Intent leaveForm(String fnid, String action) throws Exception {
        signIn();
        Activity list = ScreenSteps.open(ScreenSteps.tapFunction(server, fnid));
        ScreenSteps.tap(list.getWindow().getDecorView(), action);
        return ScreenSteps.waitForStarted();
    }

    /** Opens the workflow screen, submits the engine's form it shows with its given values, a title and more, and returns the form. */
    private String submit(Intent intent, String title, String more) throws Exception {
        WorkFlowUnitiveActivity screen = ScreenSteps.open(intent);
        WebView web = screen.findViewById(R.id.wb_work_detail);
        String form = WorkflowPage.posted(web);
        // The body begins with the encoded title, a fixed reason and more, followed by each given
        // field. When more is not empty it must start with &.
        StringBuilder fields = new StringBuilder("bt=" + URLEncoder.encode(title, "UTF-8") + "&reason=x" + more);
        // Matches inputs written as name then value, with an optional one-word type before them.
        // Names are \w only and need no encoding, while values are URL-encoded.
        Matcher given = Pattern.compile("<input (?:type=\"\\w+\" )?name=\"(\\w+)\" value=\"([^\"]*)\">").matcher(form);
        while (given.find()) {
            fields.append('&').append(given.group(1)).append('=').append(URLEncoder.encode(given.group(2), "UTF-8"));
        }
        String done = WorkflowPage.request(server.baseUrl() + "SmartGA_oa/mobile/submitProcess.do", fields.toString());
        // The server's answer runs as script in the WebView. The screen must then finish before
        // the form is returned.
        WorkflowPage.runScript(done, web);
        TestServer.waitFor(screen::isFinishing);
        return form;
    }

    /** The approver wangqiang agrees on the to-do's page (待办, its process, its title); then the applicant opens fnid again. */
    private View approved(String process, String title, String fnid) throws Exception {
        TestServer.signIn("wangqiang", "wq123456");
        Activity processes = ScreenSteps.open(ScreenSteps.tapFunction(server, "3305F0001"));
        ScreenSteps.tap(processes.getWindow().getDecorView(), process);
        Activity todos = ScreenSteps.open(ScreenSteps.waitForStarted());
        ScreenSteps.tap(todos.getWindow().getDecorView(), title);
        Intent todo = ScreenSteps.waitForStarted();
        // WorkflowPage.handle posts agree for the to-do, and its answer must report 已通过.
        String done = WorkflowPage.handle(server.baseUrl(), todo, "agree");
        assertTrue(done, done.contains("已通过"));
        // signIn starts the stub again and signs the applicant back in before the function is
        // reopened.
        signIn();
        return ScreenSteps.open(ScreenSteps.tapFunction(server, fnid)).getWindow().getDecorView();
    }

    private static void assertRunning(String title, String process) {
        boolean running = false;
        // blockingFirst waits for the first result the data manager emits. The |= keeps running
        // true once any entry matches the title, the process label and 审批中, whatever the order of
        // entries.
        for (WFQueryResponse.WFQueryData w : MvpApp.instance.getDataManager().getWFQueryData("1", "1", "50").blockingFirst().getData()) {
            running |= title.equals(w.getTitle()) && process.equals(w.getPdlabel()) && "审批中".equals(w.getZt());
        }
        assertTrue(running);
    }
}
