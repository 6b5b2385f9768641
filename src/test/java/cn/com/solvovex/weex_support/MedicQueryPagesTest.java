/*
 * Under the yantaimedic flavor category, taps four function tiles in turn. Each tile must open a
 * WeexActivity whose page the stub server serves, and that page must render.
 */
package cn.com.solvovex.weex_support;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.taobao.weex.RenderContainer;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Yantaimedic;
import stubserver.StubServer;

/** (yantaimedic) The audit and query tiles open their Weex pages, served by the server. */
@RunWith(RobolectricTestRunner.class)
@Category(Yantaimedic.class)
public class MedicQueryPagesTest {

    @Test
    public void theAuditAndQueryPagesLoad() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // All four tiles are tapped within one signed-in session on one server.
        for (String fnid : new String[]{"F08001", "F09001", "F09002", "F09003"}) {
            Intent next = ScreenSteps.tapFunction(server, fnid);
            assertEquals(WeexActivity.class.getName(), next.getComponent().getClassName());
            final ViewGroup content = Robolectric.buildActivity(WeexActivity.class, next).setup().get().findViewById(android.R.id.content);
            // Each pass waits for its own page's RenderContainer before the next tile is tapped.
            TestServer.waitFor(() -> content.getChildAt(0) instanceof RenderContainer);
        }
    }
}
