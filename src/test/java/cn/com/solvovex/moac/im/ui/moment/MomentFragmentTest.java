/*
 * Opens the main screen as a signed-in user, switches to the work-circle tab and waits until two
 * known moment texts are listed, with the first one above the second. It likes the top moment
 * through its menu popup and checks the liker's name in that row. It also checks that name in the
 * first moment of the page the data manager returns. Finally it posts a new moment through
 * ShareMomentActivity and feeds that screen's result code back to the main activity, after which
 * the new text must head the list.
 */
package cn.com.solvovex.moac.im.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.im.enity.Moment;
import cn.com.solvovex.moac.im.ui.moment.sharemoment.ShareMomentActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;

/** The 工作圈 tab shows the colleagues' moments from the server, newest first; a like and a new post are kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MomentFragmentTest {

    private final TestIm im = new TestIm();

    @Test
    public void theWorkCircleShowsTheMomentsAndKeepsMyLikeAndMyPost() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_columns);
        // clickRow sits inside waitFor, so the tab is clicked as soon as a row with that label
        // exists.
        TestServer.waitFor(() -> TestIm.clickRow(tabs, "工作圈"));

        TestServer.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.rv_list);
            // The list view may not exist yet while the tab is switching, so a null list counts as
            // not ready instead of throwing.
            List<String> t = list == null ? null : ScreenSteps.texts(list);
            return t != null && t.contains("食品安全专项检查顺利完成。") && t.contains("今天组织了新入职人员培训，大家收获满满。");
        });
        RecyclerView list = main.findViewById(R.id.rv_list);
        List<String> t = ScreenSteps.texts(list);
        // Both texts were found above, so neither index is -1. Their order in the flattened texts
        // is the order of rows top to bottom, which is what this assertion checks.
        assertTrue(t.indexOf("食品安全专项检查顺利完成。") < t.indexOf("今天组织了新入职人员培训，大家收获满满。"));

        // Child 0 is the topmost visible row, which the ordering check shows holds the newer
        // moment.
        View newest = list.getChildAt(0);
        newest.findViewById(R.id.iv_menu).performClick();
        TestIm.popup(R.id.tv_like).performClick();
        TestServer.waitFor(() -> ScreenSteps.texts(list.getChildAt(0)).toString().contains("张伟"));
        // Fetches page 1 with size 10 and blocks for the first emission. This checks that the like
        // is reflected in what the data layer returns, not only on screen.
        Moment kept = MvpApp.instance.getDataManager().qMoment(1, 10).blockingFirst().getList().get(0);
        assertEquals("DT0002", kept.getMomentid());
        assertEquals("张伟", kept.getLikes().get(0).getDzrxm());

        main.findViewById(R.id.tv_publish).performClick();
        // The captured launch intent is used both to build ShareMomentActivity and to deliver its
        // result back to main.
        Intent post = im.started(ShareMomentActivity.class);
        ShareMomentActivity share = Robolectric.buildActivity(ShareMomentActivity.class, post).setup().get();
        ((EditText) share.findViewById(R.id.et_content)).setText("周末组织志愿服务，欢迎报名。");
        share.findViewById(R.id.tv_send).performClick();
        TestServer.waitFor(share::isFinishing);
        // Robolectric does not pass results between separately built activities. So the share
        // screen's result code is handed to main by hand, against the original intent, with no
        // data.
        Shadows.shadowOf(main).receiveResult(post, Shadows.shadowOf(share).getResultCode(), null);
        // The newly posted text has to appear in the top row.
        TestServer.waitFor(() -> ScreenSteps.texts(list.getChildAt(0)).contains("周末组织志愿服务，欢迎报名。"));
    }
}
