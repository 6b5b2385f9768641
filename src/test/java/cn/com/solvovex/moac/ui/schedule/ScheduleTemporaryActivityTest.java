/*
 * Tests the work log screen, which the open helper builds with Robolectric from the screen's own
 * start intent after starting the stub server and signing in the given account. One test adds a
 * log through the add form, its time pickers and a popup of log types. Another submits a day
 * through a confirmation dialog and then finds deleting refused. A third loads the year,
 * statistics and query pages, whose HTML is read through WorkflowPage, and a dongying-only test
 * checks that back on the write tab finishes the screen. Views are found by text with
 * ScreenSteps.find and by type with the recursive find helper.
 */
package cn.com.solvovex.moac.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.flavor.Dongying;
import cn.com.solvovex.moac.ui.schedule.add.AddScheduleActivity;
import cn.com.solvovex.moac.ui.schedule.add.AddScheduleActivityBackUpd;
import cn.com.solvovex.moac.ui.schedule.check.ScheduleFragment;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkflowPage;

/** Job: keep my daily work log (日志): see the day's logs, write one, submit the day to the approver; the statistics and query tabs and the year's logs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScheduleTemporaryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the controller rather than the activity so a test can later drive lifecycle steps;
     * setup has already brought the activity to resumed.
     */
    private ActivityController<ScheduleTemporaryActivity> open(String account, String password) throws Exception {
        TestServer.start(app);
        TestServer.signIn(account, password);
        return Robolectric.buildActivity(ScheduleTemporaryActivity.class, ScheduleTemporaryActivity.getStartIntent(app)).setup();
    }

    @Test
    public void theDaysLogsShowAndANewLogIsSavedOnTheServer() throws Exception {
        ActivityController<ScheduleTemporaryActivity> controller = open("zhangwei", "zw123456");
        final View root = controller.get().getWindow().getDecorView();
        // The first log appearing marks the day's list as loaded from the server.
        TestServer.waitFor(() -> ScreenSteps.find(root, "主持安全生产专题会") != null);
        assertNotNull(ScreenSteps.find(root, "审核季度工作报告"));

        root.findViewById(R.id.layout_create).performClick();
        // The create button starts the add form for a result, so the intent comes from the
        // shadow's for-result record, not getNextStartedActivity.
        Intent add = Shadows.shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The old add-log form opens on the same intent, with its default log type.
        AddScheduleActivityBackUpd old = Robolectric.buildActivity(AddScheduleActivityBackUpd.class, add).setup().get();
        assertEquals("06", old.findViewById(R.id.tv_schedule_type).getTag());
        // Only this current form is filled in and committed; the older one above was built just to
        // read its default.
        AddScheduleActivity form = Robolectric.buildActivity(AddScheduleActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_modify_title)).setText("起草园区招商方案");
        ((EditText) form.findViewById(R.id.et_modify_rcxq)).setText("完成初稿并征求招商局意见");
        // The start of 16:00 and end of 17:30 are what the new row's time text must show at the
        // end.
        pickTime(form.findViewById(R.id.ll_modify_start), 16, 0);
        pickTime(form.findViewById(R.id.ll_modify_end), 17, 30);
        form.findViewById(R.id.tv_schedule_type).performClick();
        // The type popup may appear after the click, so the shadow's latest popup is polled until
        // it exists.
        TestServer.waitFor(() -> Shadows.shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow types = Shadows.shadowOf(app).getLatestPopupWindow();
        ListView typeList = find(types.getContentView(), ListView.class);
        // The first type is selected, and the popup's own confirm button must then be clicked to
        // apply it.
        typeList.performItemClick(typeList.getChildAt(0), 0, 0);
        ScreenSteps.find(types.getContentView(), "确定").performClick();
        form.findViewById(R.id.tv_commit).performClick();
        // The form finishing is taken as the server having saved the log.
        TestServer.waitFor(form::isFinishing);

        // Pausing and resuming is how the screen is expected to reload the day's logs, bringing in
        // the new one.
        controller.pause().resume();
        final RecyclerView list = find(root, RecyclerView.class);
        TestServer.waitFor(() -> {
            // The list scrolls to its last position on each poll, because a row is searchable only
            // once bound and the new log is expected at the end.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ScreenSteps.find(root, "起草园区招商方案") != null;
        });
        // \S+ stands for the non-space part before each time, so only the hours and minutes are
        // pinned.
        assertTrue(timeOf(root, "起草园区招商方案").matches("\\S+ 16:00 - \\S+ 17:30"));
    }

    @Test
    public void aSubmittedDayGoesToTheApproverAndCanNoLongerBeChanged() throws Exception {
        // A second account is used so that submitting its day leaves the first account's logs,
        // used by the other tests, untouched.
        ActivityController<ScheduleTemporaryActivity> controller = open("lina", "ln123456");
        final View root = controller.get().getWindow().getDecorView();
        TestServer.waitFor(() -> ScreenSteps.find(root, "整理人事档案") != null);

        root.findViewById(R.id.layout_commit).performClick();
        // The wait checks for the support-library AlertDialog, not the framework one that pickTime
        // casts to.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation text names the approver the day will go to.
        assertNotNull(ScreenSteps.find(confirm.getWindow().getDecorView(), "日志将提交给张伟（主任）批注，确定提交吗？"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("提交成功"));
        // The status icon turning visible marks the day as submitted on screen.
        TestServer.waitFor(() -> root.findViewById(R.id.iv_schedule_status).getVisibility() == View.VISIBLE);

        View row = row(root, "整理人事档案");
        row.findViewById(R.id.tv_delete).performClick();
        // The refusal message must appear and the log must still be listed, proving the delete was
        // not carried out.
        TestServer.waitFor(() -> ScreenSteps.find(root, "该日日志已提交，不能再修改") != null);
        assertNotNull(ScreenSteps.find(root, "整理人事档案"));
    }

    @Test
    public void theStatisticsQueryAndYearPagesShowTheUsersLogsFromTheStore() throws Exception {
        ScheduleTemporaryActivity screen = open("zhangwei", "zw123456").get();
        // the year icon of the 日志 tab: this year's logs
        screen.findViewById(R.id.iv_2018_year_schedule).performClick();
        // The year page opens in the workflow activity, and waitForStarted supplies its intent.
        WorkFlowUnitiveActivity year = ScreenSteps.open(ScreenSteps.waitForStarted());
        String page = WorkflowPage.get(WorkflowPage.loadedUrl(year.findViewById(R.id.wb_work_detail)));
        assertTrue(page, page.contains("<h3>年度日志</h3>") && page.contains("主持安全生产专题会"));
        String statistics = WorkflowPage.tab(screen, 2);
        // In (?s) mode .* spans lines. The [1-9]\d* part needs at least one log this month, while
        // the submitted and annotated day counts may be zero.
        assertTrue(statistics, statistics.matches("(?s).*<h3>日志统计</h3>.*本月日志 [1-9]\\d* 条，已提交 \\d+ 天，已批注 \\d+ 天。.*"));
        // Tab 3, the query page, must list a log the signed-in account already has.
        assertTrue(WorkflowPage.tab(screen, 3).contains("主持安全生产专题会"));
    }

    @Test
    @Category(Dongying.class)
    public void onDongyingBackOnTheWriteTabClosesTheScreen() throws Exception {
        ScheduleTemporaryActivity screen = open("zhangwei", "zw123456").get();
        // dongying's last tab is 写日志 (the day's logs), not a workflow page
        ScreenSteps.tap(screen.getWindow().getDecorView(), "写日志");
        // Finding ScheduleFragment in the container confirms the tab switch took effect before
        // back is pressed.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ScheduleFragment);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** Opens the time picker the way the form does and confirms hour:minute. */
    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = find(dialog.getWindow().getDecorView(), TimePicker.class);
        // The times are set on the picker found in the dialog's views, and the framework
        // AlertDialog's positive button then applies them to the field.
        picker.setHour(hour);
        picker.setMinute(minute);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String timeOf(View root, String title) {
        // Reads the time text of the row that shows title; like row, it needs the title to be on
        // screen.
        return ((android.widget.TextView) row(root, title).findViewById(R.id.tv_time)).getText().toString();
    }

    /** The list row that shows title. */
    private static View row(View root, String title) {
        // Climbs from the text view to the RecyclerView's direct child, which holds the row's
        // buttons and time view; the title must be shown for find to return non-null.
        View v = ScreenSteps.find(root, title);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that returns the first view, the root included, that is an instance
        // of type, or null; with several matches the one earliest in child order wins.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
