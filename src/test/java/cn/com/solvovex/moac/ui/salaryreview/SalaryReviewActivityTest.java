package cn.com.solvovex.moac.ui.salaryreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Changxing;
import stubserver.StubServer;

/** Job 61 (工资查看, changxing): a month of the year's list opens its detail with its sections by their headers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@Category(Changxing.class)
public class SalaryReviewActivityTest {

    @Test
    public void aMonthsDetailShowsItsSectionsUnderTheirHeaders() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        SalaryReviewActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3305F0017"));
        ScreenSteps.tap(screen.getWindow().getDecorView(), "2026-11");

        TestServer.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("detail") != null);
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("detail")).getView();
        List<String> shown = ScreenSteps.texts(dialog);
        assertEquals("2026-11工资详情", shown.get(0));
        // the three sections in the dialog's order, then the total
        int grant = shown.indexOf("应发项目");
        int deduct = shown.indexOf("应扣项目");
        int other = shown.indexOf("其他项目");
        assertTrue(shown.toString(), 0 < grant && grant < deduct && deduct < other && other < shown.indexOf("实发合计"));
        assertTrue(shown.contains("取暖补贴"));
        assertEquals("确定", shown.get(shown.size() - 1));
    }
}
