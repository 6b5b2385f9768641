/*
 * A Robolectric test that opens the leave records screen by its function code on the stub server
 * and picks 2024 in the year dialog. It then checks that the list holds only the signed-in user's
 * 2024 records, newest first, each with its dates, submission time and status, and that the empty
 * view stays hidden. Two helpers, find and clickText, walk the dialog's view tree to reach the
 * year list and the 确定 button.
 */
package cn.com.solvovex.moac.ui.mine.normalleave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/** Job: review my past applications (申请记录), here the leave records of a year picked by the user. */
@RunWith(RobolectricTestRunner.class)
public class NormalLeaveActivityTest {

    @Test
    public void theLeaveRecordsOfThePickedYearAreTheUsersOwn() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        // tapFunction gives back the intent that the function's entry starts, and open builds the
        // screen from that intent.
        NormalLeaveActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F04001"));
        assertEquals("请假记录", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());

        screen.findViewById(R.id.tv_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView years = find(picker.getWindow().getDecorView(), ListView.class);
        // The index comes from the years as the picker is taken to list them, 2017 through 2024,
        // so "2024" gives 7; this is used as both the position and the id of the click.
        int y2024 = Arrays.asList("2017", "2018", "2019", "2020", "2021", "2022", "2023", "2024").indexOf("2024");
        years.performItemClick(null, y2024, y2024);
        // The pick takes effect only on 确定, which reloads the list for that year.
        clickText(picker.getWindow().getDecorView(), "确定");

        final RecyclerView rows = screen.findViewById(R.id.rv_list);
        // The rows load asynchronously, so the test waits for the newest record's title before it
        // reads all of them.
        TestServer.waitFor(() -> ScreenSteps.texts(rows).contains("张伟的请假申请（病假）"));
        assertEquals("2024", ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
        List<String> texts = ScreenSteps.texts(rows);
        // Newest first; only this user's records of 2024.
        assertEquals(Arrays.asList("张伟的请假申请（病假）", "2024-11-04 至 2024-11-04", "2024-11-01 17:30", "已退回",
                "张伟的请假申请（年休假）", "2024-09-23 至 2024-09-27", "2024-09-18 14:05", "已通过"), texts);
        assertFalse(texts.contains("李娜的请假申请（事假）"));
        // With records shown, the empty-list view must not be visible.
        assertTrue(screen.findViewById(R.id.tv_empty).getVisibility() != View.VISIBLE);
    }

    /**
     * A depth-first search from the view itself that returns the first view of the given type, or
     * null if the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks every TextView in the tree whose text matches exactly, not just the first, and does
     * nothing if there is none.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
