package cn.com.solvovex.moac.ui.medic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/**
 * Report a problem (问题上报): the tile opens the external portal's page for the signed-in user. The portal's
 * address is fixed in the code, so the page is never fetched here (Robolectric's WebView makes no network call);
 * the screen opens with its title and the user's empno in the address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ThirdWebActivityTest {

    @Test
    public void theProblemReportPageOpensForTheSignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = TestServer.start(app);
        TestServer.signIn("lina", "ln123456");
        Intent open = ScreenSteps.tapFunction(server, "3701F04000");
        assertEquals(ThirdWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3701000002", open.getStringExtra("url").replaceAll(".*empno=", ""));
        ThirdWebActivity screen = ScreenSteps.open(open);
        View root = screen.getWindow().getDecorView();
        assertNotNull(ScreenSteps.find(root, "问题上报"));
    }
}
