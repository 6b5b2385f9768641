/*
 * Tests the progress report screen opened from a task's detail. `detail` opens a task by its
 * number and waits until the screen has loaded. `write` opens the report screen from that detail
 * and fills in the percentage and text without submitting. The first test attaches a generated
 * photo, submits and returns the result to the detail. It then checks the new entry, its single
 * image and the task status, deletes the report and checks the status on a freshly opened detail.
 * The second test expects a user outside the task to be refused with a toast.
 */
package cn.com.solvovex.moac.ui.task.tasklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.task.TaskScreens;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailActivity;

/** Job: report progress on a task (写日志 from its detail, with a photo). */
@RunWith(RobolectricTestRunner.class)
public class TaskLogActivityTest {

    @Before
    public void start() {
        // A fresh stub server for each test, so a report submitted in one test does not show in
        // the other.
        TestServer.start(RuntimeEnvironment.getApplication());
    }

    /**
     * The copy-to icon becomes visible only once the detail has loaded, so it serves as the ready
     * signal.
     */
    private static TaskDetailActivity detail(String rwbh) throws Exception {
        Intent intent = TaskDetailActivity.getStartIntent(RuntimeEnvironment.getApplication()).putExtra("rwbh", rwbh);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> detail.findViewById(R.id.iv_copy_to).isShown());
        return detail;
    }

    /**
     * Only fills the fields; each test decides whether and how to submit.
     */
    private static TaskLogActivity write(Activity detail, String percent, String text) {
        detail.findViewById(R.id.rv_task_create_rz).performClick();
        Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
        TaskLogActivity log = Robolectric.buildActivity(TaskLogActivity.class, open).setup().get();
        ((EditText) log.findViewById(R.id.task_log_jd)).setText(percent);
        ((EditText) log.findViewById(R.id.task_log_txt)).setText(text);
        return log;
    }

    @Test
    public void aReportWithAPhotoMovesTheTaskOnAndShowsInItsProgress() throws Exception {
        TestServer.signIn("zhangwei", "zw123456");
        TaskDetailActivity detail = detail("RW0007");
        TaskLogActivity log = write(detail, "60", "考核材料已收齐八成。");
        log.findViewById(R.id.task_log_image_add).performClick();
        // The image picker is started for a result, so the picked file is delivered back by hand
        // below.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(log).getNextStartedActivityForResult();
        File photo = new File(log.getCacheDir(), "kaohe.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG written to the cache dir stands as the picked photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result data is the photo's file URI.
        Shadows.shadowOf(log).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // a later tap, not one the debouncer drops
        log.findViewById(R.id.task_log_submit).performClick();
        // The report screen finishes only once the server has accepted the submission.
        TestServer.waitFor(log::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(log).getResultCode());

        // Hands the report result to the detail so it reloads its progress list.
        Shadows.shadowOf(detail).receiveResult(log.getIntent(),
                Activity.RESULT_OK, null);
        RecyclerView logs = detail.findViewById(R.id.rv_task_detail);
        TestServer.waitFor(() -> TaskScreens.texts(logs).contains("考核材料已收齐八成。"));
        assertTrue(TaskScreens.texts(logs).contains("60%"));
        // The accepted report changes the task's status.
        assertEquals("正在推进", TaskScreens.text(detail, R.id.tv_task_status));
        // the photo went up with the report and is shown in it
        ViewGroup images = logs.getChildAt(0).findViewById(R.id.ll_log_images);
        assertEquals(1, images.getChildCount());

        // the author takes it back: the task is where it was before
        logs.getChildAt(0).findViewById(R.id.tv_log_delete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> !TaskScreens.texts(logs).contains("考核材料已收齐八成。"));
        // A newly opened detail reads the status again from the server, showing the task has gone
        // back to its earlier status.
        assertEquals("未开始", TaskScreens.text(detail("RW0007"), R.id.tv_task_status));
    }

    /**
     * This user is not in charge of, taking part in, or the creator of the task.
     */
    @Test
    public void onlyThoseInChargeOrTakingPartMayReport() throws Exception {
        TestServer.signIn("wangqiang", "wq123456");
        TaskLogActivity log = write(detail("RW0007"), "50", "我来帮忙。");
        log.findViewById(R.id.task_log_submit).performClick();
        // The refusal arrives as a toast after the server answers, so it is awaited.
        TestServer.waitFor(() -> "只有任务的负责人、参与人或创建人可以填写进展".equals(ShadowToast.getTextOfLatestToast()));
        // The report screen stays open after a refusal.
        assertFalse(log.isFinishing());
    }
}
