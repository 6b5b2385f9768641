/*
 * Checks that tapping the video-meeting function only shows a notice. The test signs a user in on
 * the stub server and takes function F02099's record from the server's store. It passes that
 * record to FunctionRegister.handleClick with a view from a bare Activity. It then expects the
 * click to be claimed, the toast 视频会议暂未开通 to show, and no screen to start.
 */
package cn.com.solvovex.moac.ui.videomeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.ui.base.FunctionRegister;
import stubserver.Store;
import stubserver.StubServer;

/** Join a video meeting (视频会议): the tile tells the user the service is not available. */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingTest {

    @Test
    public void theTileSaysVideoMeetingsAreNotAvailable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = TestServer.start(app);
        TestServer.signIn("lina", "ln123456");
        // The Function is rebuilt field by field from the stub store's record, so handleClick sees
        // the same ids and name that the server holds.
        Store.Function f = server.store().function("F02099");
        // A plain Activity gives the View a context, and its shadow later shows whether anything
        // was started from it.
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        // A true result means FunctionRegister handled the click itself rather than passing it on.
        assertTrue(new FunctionRegister().handleClick(new Function(f.fnid, f.segid, f.fnname, f.sxh, f.appid, f.pdid), new View(work)));
        assertEquals("视频会议暂未开通", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(work).getNextStartedActivity());
    }
}
