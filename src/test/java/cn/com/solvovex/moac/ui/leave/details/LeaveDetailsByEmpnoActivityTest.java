/*
 * Tests the 请假汇总 drill-down. The summary opens from a tapped function, a department is picked from
 * a popup through choose, and the query runs. The 详情 row then starts LeaveDetailsByEmpnoActivity,
 * whose name and leave types are checked. choose and find locate the ListView inside the popup.
 */
package cn.com.solvovex.moac.ui.leave.details;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Changxing;
import cn.com.solvovex.moac.ui.leave.summary.LeaveSummaryActivity;
import stubserver.StubServer;

/** Job (changxing): 请假汇总 → a department's people → one person's 详情 shows that person's leaves of the year. */
@RunWith(RobolectricTestRunner.class)
@Category(Changxing.class)
public class LeaveDetailsByEmpnoActivityTest {

    @Test
    public void aRowsDetailShowsThatPersonsLeaves() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        LeaveSummaryActivity summary = ScreenSteps.open(ScreenSteps.tapFunction(server, "3305F0010"));
        View root = summary.getWindow().getDecorView();
        ScreenSteps.tap(summary.findViewById(R.id.tv_department));
        // The department chooser is a popup window, read from the application shadow once it
        // exists.
        TestServer.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        choose(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "组织人事部");
        ScreenSteps.tap(summary.findViewById(R.id.btn_query));
        ScreenSteps.tap(root, "详情");

        LeaveDetailsByEmpnoActivity details = ScreenSteps.open(ScreenSteps.nextStarted());
        View shown = details.getWindow().getDecorView();
        ScreenSteps.waitForText(shown, "请假事由：回老家探亲");
        assertEquals("李娜", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        // Exactly these two types must be listed, in this order.
        assertEquals(Arrays.asList("年休假", "病假"), ScreenSteps.texts(shown, R.id.tv_type));
    }

    /** Picks the entry named text in a chooser's list. */
    private static void choose(View popup, String text) {
        // The popup's content is either the list itself or holds it somewhere below.
        ListView list = popup instanceof ListView ? (ListView) popup : find(popup);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built fresh through the adapter with no recycled view, so rows that are
            // not laid out on screen are checked too.
            if (ScreenSteps.find(list.getAdapter().getView(i, null, list), text) != null) {
                // The click goes by position, with no row view passed and the position used as the
                // id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Searches depth first over the children in order and returns the first ListView found. A
        // view that is not a group yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
