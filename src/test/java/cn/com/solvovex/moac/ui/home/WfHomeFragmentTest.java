/*
 * Checks the xinzhou home page: every module in the container and the first chat row must span the
 * page width and have height. Unlike the jinan test it does not wait for a module count. It waits
 * only for laid-out chats, so the loop checks whatever modules exist at that point and passes with
 * none.
 */
package cn.com.solvovex.moac.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Xinzhou;

/** Job: the 首页 tab (xinzhou): each module of the page, and the chats, are laid out full width with room to be seen. */
@RunWith(RobolectricTestRunner.class)
@Category(Xinzhou.class)
public class WfHomeFragmentTest {

    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        im.stop();
    }

    @Test
    public void theHomePageLaysOutEachModule() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        final View home = ScreenSteps.page(ScreenSteps.openMain(), WfHomeFragment.class);
        final ViewGroup modules = home.findViewById(R.id.layout_module_parent);
        final RecyclerView chats = home.findViewById(R.id.rv_chat);
        // im is pumped on each check so chats can arrive, and the wait ends when a chat row exists
        // and no layout is pending.
        TestServer.waitFor(() -> {
            im.pump();
            return chats.getChildCount() > 0 && !chats.isLayoutRequested();
        });
        for (int i = 0; i < modules.getChildCount(); i++) {
            assertEquals(home.getWidth(), modules.getChildAt(i).getWidth());
            assertTrue("module " + i, modules.getChildAt(i).getHeight() > 0);
        }
        // The chat row is checked apart from the modules because it is found by its own id.
        assertEquals(home.getWidth(), chats.getChildAt(0).getWidth());
        assertTrue(chats.getChildAt(0).getHeight() > 0);
    }
}
