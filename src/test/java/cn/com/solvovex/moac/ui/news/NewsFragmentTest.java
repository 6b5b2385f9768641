/*
 * Two Robolectric tests of the Changxing flavor's message tab, NewsFragment. The first waits for
 * the signed-in user's messages, checks their titles in order, and registers a listener on the
 * BadgeUtil.Notifier singleton that keeps the count for badge 3305T1. It then waits until that
 * count is 1. The second signs in a user without messages and expects the 暂无数据 text and no titles.
 */
package cn.com.solvovex.moac.ui.news;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.model.BadgeNumberResponse;
import cn.com.solvovex.moac.flavor.Changxing;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.utils.BadgeUtil;

/** Job (changxing): read my message box, the 消息 tab the main screen opens on, its badge counting what is unread. */
@RunWith(RobolectricTestRunner.class)
@Category(Changxing.class)
public class NewsFragmentTest {

    @Test
    public void theMessageTabListsTheUsersMessagesWhenItFirstShows() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        View news = ScreenSteps.page(main, NewsFragment.class);
        ScreenSteps.waitForText(news, "会议通知");
        // Only views with the title id are read, so the check covers the titles and their order
        // alone.
        assertEquals(Arrays.asList("任务提醒", "会议通知"), ScreenSteps.texts(news, R.id.tv_title));
        // the tab's badge: the one not yet read (任务提醒)
        final int[] badge = {-1};
        BadgeUtil.UpdateAble tab = numbers -> {
            for (BadgeNumberResponse.BadgeNumber n : numbers) {
                // Only badge 3305T1 is kept; if a batch lists it twice, the last one wins.
                if ("3305T1".equals(n.getBadgeId())) badge[0] = n.getSl();
            }
        };
        BadgeUtil.Notifier.getInstance().register(tab);
        // The test passes once a notification after registration carries 1 for that badge.
        TestServer.waitFor(() -> badge[0] == 1);
    }

    @Test
    public void aUserWithoutMessagesIsToldSo() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("wangqiang", "wq123456");
        View news = ScreenSteps.page(ScreenSteps.openMain(), NewsFragment.class);
        ScreenSteps.waitForText(news, "暂无数据");
        // An empty list of titles shows that no message rows were drawn beside the empty text.
        assertEquals(Collections.emptyList(), ScreenSteps.texts(news, R.id.tv_title));
    }
}
