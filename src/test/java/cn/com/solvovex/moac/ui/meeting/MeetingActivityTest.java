/*
 * Follows one meeting from lina's meeting tile to its list row, its detail page and the attendance
 * feedback form, then back to the detail. Each screen is built from the intent the previous one
 * started, taken from its Robolectric shadow, and the test waits with TestServer.waitFor wherever
 * content has to arrive from the stub server. The form's result is handed to the detail by hand
 * with receiveResult, after which the detail must show the chosen answer and remark.
 */
package cn.com.solvovex.moac.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailActivity;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.fankui.MeetingDetailInfoFankuiActivity;
import java.util.Arrays;

import stubserver.StubServer;

/** Browse my meetings, read a meeting's details and members, give attendance feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MeetingActivityTest {

    /**
     * The application is also where the latest PopupWindow is looked up, so the same instance is
     * kept for the whole test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aMeetingOpensFromTheListAndFeedbackShowsInItsDetails() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("lina", "ln123456");
        MeetingActivity list = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F05003"));
        final View root = list.getWindow().getDecorView();
        // The list is filled asynchronously from the server, so nothing is asserted until the
        // meeting's subject appears.
        TestServer.waitFor(() -> ScreenSteps.find(root, "园区发展规划研讨会") != null);
        assertNotNull(ScreenSteps.find(root, "已结束"));
        // the row's title is the meeting's subject, its content below
        assertEquals(R.id.tv_title, ScreenSteps.find(root, "园区发展规划研讨会").getId());
        assertNotNull(ScreenSteps.find(root, "讨论园区下半年发展规划"));

        ((View) ScreenSteps.find(root, "园区发展规划研讨会").getParent()).performClick();
        // The detail intent is taken from the list's shadow and used to build the detail screen
        // directly.
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        MeetingDetailActivity detail = ScreenSteps.open(open);
        final View page = detail.getWindow().getDecorView();
        TestServer.waitFor(() -> ScreenSteps.find(page, "园区发展规划研讨会") != null);
        assertNotNull(ScreenSteps.find(page, "张伟"));
        assertNotNull(ScreenSteps.find(page, "2小时"));

        assertNotNull(ScreenSteps.find(page, "会议反馈"));
        ScreenSteps.tap(ScreenSteps.find(page, "反馈"));
        // The form is started for a result, so the request is captured; its intent builds the form
        // and is later passed back to the detail.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        MeetingDetailInfoFankuiActivity form = Robolectric.buildActivity(MeetingDetailInfoFankuiActivity.class, asked.intent).setup().get();
        ScreenSteps.tap(form.findViewById(R.id.tv_choose_content));
        // The answer choices open in a PopupWindow, reachable only through the application
        // shadow's latest popup.
        PopupWindow choices = Shadows.shadowOf(app).getLatestPopupWindow();
        // Exactly three choices, in this order.
        assertEquals(Arrays.asList("可以参会", "无法参会", "找人参会"), ScreenSteps.texts(choices.getContentView()));
        ScreenSteps.find(choices.getContentView(), "无法参会").performClick();
        ((android.widget.EditText) form.findViewById(R.id.et_beizhu)).setText("外出调研");
        ScreenSteps.tap(form.findViewById(R.id.tv_save));
        // Saving posts to the server and the form finishes only after the answer, so the test
        // waits for isFinishing before reading the result code.
        TestServer.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());

        // Robolectric does not pass the form's result to the detail by itself; receiveResult
        // delivers RESULT_OK with the original request intent.
        Shadows.shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> ScreenSteps.find(page, "无法参会") != null);
        assertNotNull(ScreenSteps.find(page, "外出调研"));
    }
}
