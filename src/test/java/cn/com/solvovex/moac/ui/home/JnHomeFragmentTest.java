/*
 * Checks the jinan home page's module container. After sign-in and opening the main screen, it
 * waits for exactly four modules with no pending layout. It then asserts that each module spans
 * the page width and has height, and the module index in the message names the one that failed.
 */
package cn.com.solvovex.moac.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Jinan;

/** Job: the 首页 tab (jinan): the banner, common functions, divider and to-dos are laid out full width with room to be seen. */
@RunWith(RobolectricTestRunner.class)
@Category(Jinan.class)
public class JnHomeFragmentTest {

    @Test
    public void theHomePageLaysOutEachModule() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        final View home = ScreenSteps.page(ScreenSteps.openMain(), JnHomeFragment.class);
        final ViewGroup modules = home.findViewById(R.id.layout_module_parent);
        // Without the isLayoutRequested check, sizes could be read before the last layout pass.
        TestServer.waitFor(() -> modules.getChildCount() == 4 && !modules.isLayoutRequested());
        for (int i = 0; i < modules.getChildCount(); i++) {
            assertEquals(home.getWidth(), modules.getChildAt(i).getWidth());
            assertTrue("module " + i, modules.getChildAt(i).getHeight() > 0);
        }
    }
}
