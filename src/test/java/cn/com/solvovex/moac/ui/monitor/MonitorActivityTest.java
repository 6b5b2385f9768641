/*
 * A Robolectric test that signs in on the stub server, opens the monitor screen by its function
 * code and waits for the 在办流程 item. It then checks that 督查督办 is shown as well.
 */
package cn.com.solvovex.moac.ui.monitor;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/** Watch the monitoring dashboard (监控): a leader sees the dashboard's items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MonitorActivityTest {

    /**
     * JUnit makes a new instance for each test, so the field is read again for every test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aLeaderSeesTheDashboardItems() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        MonitorActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01004"));
        final View root = screen.getWindow().getDecorView();
        // Items load asynchronously; 督查督办 is checked only once the first item is there.
        TestServer.waitFor(() -> ScreenSteps.find(root, "在办流程") != null);
        assertNotNull(ScreenSteps.find(root, "督查督办"));
    }
}
