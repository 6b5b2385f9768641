package cn.com.solvovex.moac.ui.meeting.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/** Job 75: book or change a meeting room — see the rooms with their bookings, cancel one's own booking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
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

        cancelButtonOf(root, "招商项目对接会").performClick();
        TestServer.waitFor(() -> ScreenSteps.find(root, "只能取消本人的申请") != null);

        cancelButtonOf(root, "季度安全生产例会").performClick();
        TestServer.waitFor(() -> ScreenSteps.find(root, "季度安全生产例会") == null);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(ScreenSteps.find(root, "招商项目对接会"));
    }

    private static View cancelButtonOf(View root, String subject) {
        View row = (View) ScreenSteps.find(root, subject).getParent();
        while (row.findViewById(R.id.tv_cancel) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_cancel);
    }
}
