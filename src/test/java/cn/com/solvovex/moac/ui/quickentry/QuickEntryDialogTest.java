/*
 * Opens the main activity for the dongying category, clicks the third child of the bottom tab
 * group, and looks up the quick entry dialog fragment, which is registered under an empty tag. Its
 * panel must list five entry names in a fixed order, and tapping one must start the workflow
 * activity with that entry's pdid.
 */
package cn.com.solvovex.moac.ui.quickentry;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Dongying;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

/** (dongying) The + tab (快捷) shows the user's quick entries over the blurred screen; an entry opens its workflow. */
@RunWith(RobolectricTestRunner.class)
@Category(Dongying.class)
public class QuickEntryDialogTest {

    @Test
    public void thePlusTabShowsTheQuickEntriesAndAnEntryOpensItsWorkflow() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        RadioGroup tabs = main.findViewById(R.id.rg_columns);
        tabs.getChildAt(2).performClick();
        ScreenSteps.idle();
        // idle runs first so the dialog is in the fragment manager before the lookup by the empty
        // tag.
        final View panel = ((QuickEntryDialog) main.getSupportFragmentManager().findFragmentByTag("")).getView();
        // Exactly 5 names are awaited because the entries arrive from the server after the panel
        // shows; the ordered comparison below runs only once all are bound.
        TestServer.waitFor(() -> ScreenSteps.texts(panel, R.id.tv_fn_name).size() == 5);
        assertEquals(Arrays.asList("借款申请", "出差申请", "财务报销", "项目经费申请", "事项经费申请"),
                ScreenSteps.texts(panel, R.id.tv_fn_name));

        ScreenSteps.tap(panel, "出差申请");
        Intent started = ScreenSteps.waitForStarted();
        assertEquals(WorkFlowUnitiveActivity.class.getName(), started.getComponent().getClassName());
        // The pdid extra is what tells the workflow activity which process to open for the tapped
        // entry.
        assertEquals("GaCcsq", started.getStringExtra("pdid"));
    }
}
