/*
 * Books, changes and cancels meeting rooms as zhangwei against the stub server, checking the room
 * list after each change. Booking and changing open workflow pages in WorkFlowUnitiveActivity; the
 * ShadowPostingWebView named in @Config keeps what the page is given, and submit reads the form
 * from it and posts the submission straight to submitProcess.do. sendBack acts as the approver
 * wangqiang and signs zhangwei in again before returning, so callers go on as the applicant. The
 * room list is refreshed with pause and resume after each server-side change, since nothing else
 * prompts it to reload.
 */
package cn.com.solvovex.moac.ui.meeting.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.LocalDate;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkflowPage;
import stubserver.StubServer;

/**
 * Book or change a meeting room — see the rooms with their bookings, book one, change and cancel one's own booking;
 * an application the approver sends back (退回) frees the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", shadows = WorkflowPage.ShadowPostingWebView.class)
public class MeetingRoomActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void roomsShowTheirBookingsAndOnlyTheApplicantCancels() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        MeetingRoomActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F03004"));
        final View root = screen.getWindow().getDecorView();
        TestServer.waitFor(() -> ScreenSteps.find(root, "招商项目对接会") != null);
        assertNotNull(ScreenSteps.find(root, "第一会议室"));
        assertNotNull(ScreenSteps.find(root, "0531-80000101"));

        // Cancelling someone else's booking is refused with 只能取消本人的申请 on the screen.
        cancelButtonOf(root, "招商项目对接会").performClick();
        TestServer.waitFor(() -> ScreenSteps.find(root, "只能取消本人的申请") != null);

        cancelButtonOf(root, "季度安全生产例会").performClick();
        // Cancelling his own booking removes its row, shows 取消成功 as a toast, and leaves the other
        // booking in place.
        TestServer.waitFor(() -> ScreenSteps.find(root, "季度安全生产例会") == null);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(ScreenSteps.find(root, "招商项目对接会"));
    }

    @Test
    public void aRoomBookedOnTheEnginesFormListsTheBookingAndAChangeMovesItAndASendBackFreesIt() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        ActivityController<MeetingRoomActivity> rooms = Robolectric.buildActivity(MeetingRoomActivity.class,
                ScreenSteps.tapFunction(server, "3701F03004")).setup();
        final View root = rooms.get().getWindow().getDecorView();
        ScreenSteps.waitForText(root, "第二会议室");
        // The booking day is three days after today, in the ISO yyyy-MM-dd form LocalDate.toString
        // gives, as the form's qsrq field expects.
        String day = LocalDate.now().plusDays(3).toString();

        buttonOf(root, "第二会议室", R.id.tv_book).performClick();
        // This booking intent is kept as book and reused later for lina's attempt at the same
        // room.
        Intent book = ScreenSteps.waitForStarted();
        submit(server, book, "GaHyssqByRoom", "bt=" + URLEncoder.encode("项目评审会", "UTF-8")
                + "&qsrq=" + day + "&kssj=14:00&jssj=15:00");
        rooms.pause().resume();
        // The list shows a booking as "day start - day end", e.g. day plus " 14:00 - " plus day
        // plus " 15:00".
        ScreenSteps.waitForText(root, day + " 14:00 - " + day + " 15:00");
        // The new booking must sit in the second room's row: the title is searched for only under
        // the parent of that room's book button.
        assertNotNull(ScreenSteps.find((View) buttonOf(root, "第二会议室", R.id.tv_book).getParent(), "项目评审会"));

        buttonOf(root, "项目评审会", R.id.tv_edit).performClick();
        // The edit button opens a different process, GaHyssqxg, and moves the booking to 16:00 to
        // 17:30.
        submit(server, ScreenSteps.waitForStarted(), "GaHyssqxg", "bt=" + URLEncoder.encode("项目评审会", "UTF-8")
                + "&qsrq=" + day + "&kssj=16:00&jssj=17:30");
        rooms.pause().resume();
        ScreenSteps.waitForText(root, day + " 16:00 - " + day + " 17:30");
        // While the change waits for approval, its earlier slot stays taken.
        TestServer.signIn("lina", "ln123456");
        // lina asks for 14:30 to 15:30, which overlaps only the old 14:00 to 15:00 slot; the
        // refusal naming 项目评审会 shows that slot is still held during the change's approval.
        String refused = submit(server, book, "GaHyssqByRoom", "bt=" + URLEncoder.encode("周例会", "UTF-8")
                + "&qsrq=" + day + "&kssj=14:30&jssj=15:30");
        assertTrue(refused, refused.contains("该时段会议室已被预定：项目评审会"));
        TestServer.signIn("zhangwei", "zw123456");

        // sendBack is called twice, each call opening the to-do list and sending back one to-do
        // titled 项目评审会; only after both must the booking leave the list.
        sendBack(server, "项目评审会");
        sendBack(server, "项目评审会");
        rooms.pause().resume();
        TestServer.waitFor(() -> ScreenSteps.find(root, "项目评审会") == null);
    }

    /** The second approver wangqiang sends the applicant's to-do titled title back (退回) on its page. */
    private static void sendBack(StubServer server, String title) throws Exception {
        TestServer.signIn("wangqiang", "wq123456");
        // Tile 3701F01001 opens wangqiang's to-do list, where the applicant's to-do is tapped by
        // its title.
        Activity todos = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01001"));
        ScreenSteps.tap(todos.getWindow().getDecorView(), title);
        Intent todo = ScreenSteps.waitForStarted();
        // WorkflowPage.handle performs the "back" action for this to-do against the stub server
        // and returns the answer page, which must say 已退回.
        String done = WorkflowPage.handle(server.baseUrl(), todo, "back");
        assertTrue(done, done.contains("已退回"));
        TestServer.signIn("zhangwei", "zw123456");
    }

    /** Fills in the booking process's form the screen opened, as its page's submit does; the answer. */
    private static String submit(StubServer server, Intent workflow, String pdid, String fields) throws Exception {
        // The started intent must belong to the expected process before its page is opened.
        assertEquals(pdid, workflow.getStringExtra("pdid"));
        WorkFlowUnitiveActivity page = ScreenSteps.open(workflow);
        // The form is read from the shadowed web view of the opened page; it must contain the 开始时间
        // field to be the booking form.
        String form = WorkflowPage.posted(page.findViewById(R.id.wb_work_detail));
        assertTrue(form.contains("开始时间"));
        // (?s) lets .* cross line breaks, so the whole page is replaced by group 1, the value of
        // the hidden __usersession_uuid input.
        String uuid = form.replaceAll("(?s).*name=\"__usersession_uuid\" value=\"([^\"]+)\".*", "$1");
        // The body joins pdid, the session uuid, the intent's extraParam URL-encoded as json, and
        // the caller's fields, which callers pass already encoded.
        String done = WorkflowPage.request(server.baseUrl() + "SmartGA_oa/mobile/submitProcess.do", "pdid=" + pdid
                + "&__usersession_uuid=" + uuid + "&json=" + URLEncoder.encode(workflow.getStringExtra("extraParam"), "UTF-8") + "&" + fields);
        return done;
    }

    private static View cancelButtonOf(View root, String subject) {
        return buttonOf(root, subject, R.id.tv_cancel);
    }

    /**
     * Climbs from the text's parent until an ancestor holds a view with the given id; findViewById
     * also looks at descendants, so the climb stops at the nearest enclosing row that has such a
     * button.
     */
    private static View buttonOf(View root, String text, int id) {
        View row = (View) ScreenSteps.find(root, text).getParent();
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }
}
