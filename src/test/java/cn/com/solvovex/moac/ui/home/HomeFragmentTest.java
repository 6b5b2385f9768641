/*
 * Checks that the dongying 首页 gives its parts real sizes, not only content. It signs in, opens the
 * main screen and runs assertLaidOut, then checks the common-function tile's badge and that its
 * name is centred under the icon. assertLaidOut is static and package-visible so another test in
 * this package can run it against its own page class.
 */
package cn.com.solvovex.moac.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Dongying;
import cn.com.solvovex.moac.ui.main.MainActivity;

/** Job: the 首页 tab (dongying): its top row, common functions, notice ticker and chats are laid out with room to be seen, not only filled. */
@RunWith(RobolectricTestRunner.class)
@Category(Dongying.class)
public class HomeFragmentTest {

    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        im.stop();
    }

    @Test
    public void theHomePageLaysOutItsTopRowNoticesAndChats() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        assertLaidOut(im, main, HomeFragment.class);
        // 常用's 通知公告 tile counts zhangwei's 2 unread notices in a small mark by its icon, its name centred under the icon
        final RecyclerView common = main.findViewById(R.id.rv_common_func);
        // Waits until the only badge text is "2" and the first tile has no pending layout, because
        // sizes read before layout are zero.
        TestServer.waitFor(() -> ScreenSteps.texts(common, R.id.badge).equals(Arrays.asList("2")) && !common.getChildAt(0).isLayoutRequested());
        View tile = common.getChildAt(0), icon = tile.findViewById(R.id.iv_icon);
        TextView name = tile.findViewById(R.id.tv_name);
        assertTrue(tile.findViewById(R.id.badge).getWidth() < tile.getWidth() / 2);
        // The name's visual centre is its window left, plus its left padding, plus the midpoint of
        // its first line's edges. For example, left 100, padding 8 and a line from 10 to 50 give
        // 100 + 8 + 30 = 138.
        float nameCentre = left(name) + name.getTotalPaddingLeft() + (name.getLayout().getLineLeft(0) + name.getLayout().getLineRight(0)) / 2;
        // The icon centre is compared with a tolerance of one pixel to allow for integer rounding.
        assertEquals(left(icon) + icon.getWidth() / 2f, nameCentre, 1);
    }

    /**
     * Uses window coordinates so that views in different parents can be compared.
     */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /** Waits for the home page's rows and checks each part has a size on screen. */
    static void assertLaidOut(final TestIm im, MainActivity main, Class<? extends Fragment> page) throws Exception {
        final View home = ScreenSteps.page(main, page);
        final ViewGroup top = home.findViewById(R.id.layout_top_container);
        final RecyclerView notices = home.findViewById(R.id.rv_notice);
        final RecyclerView chats = home.findViewById(R.id.rv_chat);
        // im is pumped on each check so the chat list can fill. The wait ends at four top items,
        // at least one notice and one chat, and no pending chat layout.
        TestServer.waitFor(() -> {
            im.pump();
            return top.getChildCount() == 4 && notices.getChildCount() > 0 && chats.getChildCount() > 0 && !chats.isLayoutRequested();
        });
        assertEquals(Arrays.asList("扫一扫", "待办", "日志", "资料"), ScreenSteps.texts(top, R.id.tv_name));
        assertTrue(home.findViewById(R.id.appbar).getHeight() > 0);
        for (int i = 0; i < top.getChildCount(); i++) {
            // Each top item should get a quarter of the row, so a 360-pixel row gives 90 each,
            // with one pixel of tolerance for the integer division.
            assertEquals(top.getWidth() / 4, top.getChildAt(i).getWidth(), 1);
        }
        // Both lists and their first rows must span the page width and have height.
        for (View part : Arrays.asList(notices, notices.getChildAt(0), chats, chats.getChildAt(0))) {
            assertEquals(home.getWidth(), part.getWidth());
            assertTrue(part.getHeight() > 0);
        }
    }
}
