/*
 * A Robolectric test that opens the travel records screen by its function code on the stub server
 * and picks 2025 in the year dialog. It then checks the exact texts of the year's single travel,
 * cancels it from its row through the confirm dialog, and waits for the row to go. The list helper
 * finds the dialog's ListView depth-first.
 */
package cn.com.solvovex.moac.ui.mine.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/** 出差记录: a year's travel applications, each with its dates and place, cancelled from its row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class TravelsActivityTest {

    @Test
    public void aYearsTravelsShowWithTheirWordsAndOneIsCancelled() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        TravelsActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F04003"));
        ScreenSteps.tap(screen.findViewById(R.id.tv_time));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView years = list(picker);
        // Scrolling to the second-to-last year makes its row a real child view, so that find can
        // hand that row to performItemClick; that position is taken to be 2025. With 10 years, for
        // example, it is position 8.
        years.setSelection(years.getCount() - 2);
        // Idling lets the list lay out after the scroll, before its rows are searched.
        ScreenSteps.idle();
        years.performItemClick(ScreenSteps.find(picker, "2025"), years.getCount() - 2, years.getCount() - 2);
        ScreenSteps.tap(picker, "确定");

        final View list = screen.findViewById(R.id.rv_list);
        ScreenSteps.waitForText(list, "青岛");
        // An exact list, so the year must hold just this one travel, with its two buttons.
        assertEquals(Arrays.asList("出差申请", "开始时间：", "2025-06-23", "结束时间：", "2025-06-25", "出差地：", "青岛",
                "取消出差", "继续审批"), ScreenSteps.texts(list));

        ScreenSteps.tap(list, "取消出差");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row goes only once the server has accepted the cancellation, so the test polls for
        // the place to disappear.
        TestServer.waitFor(() -> ScreenSteps.find(list, "青岛") == null);
        assertNull(ScreenSteps.find(list, "取消出差"));
    }

    /**
     * The instanceof check sits in the loop's condition, so a plain view that is not a ListView
     * gives null without a cast.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
