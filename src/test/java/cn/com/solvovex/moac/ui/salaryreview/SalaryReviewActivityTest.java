/*
 * Checks a month's pay detail on the changxing salary screen. After opening the screen by function
 * code, the test picks the seed year from the year popup, waits for the months, taps one and reads
 * the dialog fragment tagged detail. The paid and deducted lists, the total and the order of the
 * section headers are all checked from that dialog's view.
 */
package cn.com.solvovex.moac.ui.salaryreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Changxing;
import stubserver.StubServer;

/** (changxing) 工资查看: a month's pay shows, under their headers, what is paid, what is deducted, the rest and the net total. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@Category(Changxing.class)
public class SalaryReviewActivityTest {

    @Test
    public void aMonthShowsItsPaidAndDeductedItemsAndTheNetPay() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        SalaryReviewActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3305F0017"));
        // The list opens on this year; the seed's pay months are of 2026, chosen in the year picker.
        ScreenSteps.tap(screen.findViewById(R.id.layout_year));
        // The year picker is a popup window, so its list is taken from the shadow application's
        // latest popup rather than the activity's views.
        ListView years = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The index assumes the list runs down from the current year at position 0. With a current
        // year two past the seed year, the seed sits at position 2.
        int at = Calendar.getInstance().get(Calendar.YEAR) - 2026;
        years.performItemClick(null, at, years.getItemIdAtPosition(at));
        final RecyclerView months = screen.findViewById(R.id.rv);
        // Months arrive from the server after the year changes, so the adapter count is polled
        // before any tap.
        TestServer.waitFor(() -> months.getAdapter().getItemCount() > 0);
        ScreenSteps.idle();
        ScreenSteps.tap(screen.getWindow().getDecorView(), "2026-11");
        // The detail dialog is added asynchronously after the tap, so its tag is polled, then idle
        // lets its view be created.
        TestServer.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("detail") != null);
        ScreenSteps.idle();
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("detail")).getView();
        RecyclerView paid = dialog.findViewById(R.id.rv_grant);
        RecyclerView deducted = dialog.findViewById(R.id.rv_deduct);
        // subList(0, 2) compares only the first row's name and amount; the item counts cover the
        // rest, with 3 paid and 2 deducted entries.
        assertEquals(Arrays.asList("岗位工资", "4200"), ScreenSteps.texts(paid).subList(0, 2));
        assertEquals(3, paid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("住房公积金", "960"), ScreenSteps.texts(deducted).subList(0, 2));
        assertEquals(2, deducted.getAdapter().getItemCount());
        // The total is shown with two decimals, 6790.00, while item amounts such as 4200 are shown
        // without them.
        assertEquals("6790.00", ((android.widget.TextView) dialog.findViewById(R.id.tv_total)).getText().toString());
        List<String> shown = ScreenSteps.texts(dialog);
        assertEquals("2026-11工资详情", shown.get(0));
        int grant = shown.indexOf("应发项目");
        int deduct = shown.indexOf("应扣项目");
        int other = shown.indexOf("其他项目");
        // indexOf returns -1 for a missing header, so the chain of strict comparisons checks both
        // that every header is present and their order after the title at position 0; the full
        // list becomes the failure message.
        assertTrue(shown.toString(), 0 < grant && grant < deduct && deduct < other && other < shown.indexOf("实发合计"));
        assertEquals("确定", shown.get(shown.size() - 1));
    }
}
