/*
 * Tests the rules on a supervised task's detail screen: who may urge a task, and who sees a
 * remark. @Before starts the stub server, and each test signs in as different users in turn. Every
 * detail is opened through open, which waits for loading to finish. The urge test gets two
 * refusals as dialog messages, then takes the allowed path and finds the urge text among the
 * records. The remark test posts one private and one public remark and checks that another user
 * sees only the public one.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.task.TaskScreens;

/** The rules behind a supervised item's actions: who may urge, and who sees a remark. */
@RunWith(RobolectricTestRunner.class)
public class JnTaskDetailActivityTest {

    @Before
    public void start() {
        TestServer.start(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the detail from the task number extra. The wait ends when the copy-to icon is shown
     * and the task text is non-empty, which marks loading as done.
     */
    private static JnTaskDetailActivity open(String rwbh) throws Exception {
        Intent intent = JnTaskDetailActivity.getStartIntent(RuntimeEnvironment.getApplication()).putExtra("rwbh", rwbh);
        JnTaskDetailActivity detail = Robolectric.buildActivity(JnTaskDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> detail.findViewById(R.id.iv_copy_to).isShown() && !TaskScreens.text(detail, R.id.tv_gzrw).isEmpty());
        return detail;
    }

    /**
     * Collects every text in the record list, labels included.
     */
    private static List<String> records(JnTaskDetailActivity detail) {
        return TaskScreens.texts(detail.findViewById(R.id.rv_task_detail));
    }

    @Test
    public void onlyTheCreatorOrHandlerUrgesAnUnfinishedTask() throws Exception {
        TestServer.signIn("wangqiang", "wq123456");
        // For this task the signed-in user is neither creator nor handler, so urging is refused
        // with a dialog message.
        open("RW0005").findViewById(R.id.rl_cbrw).performClick();
        TestServer.waitFor(() -> "只有任务的创建人或经办人可以催办".equals(TaskScreens.dialogMessage()));
        open("RW0004").findViewById(R.id.rl_cbrw).performClick();
        TestServer.waitFor(() -> "任务已完成，无需催办".equals(TaskScreens.dialogMessage()));

        // Signing in again switches the user against the same stub server.
        TestServer.signIn("zhangwei", "zw123456");
        JnTaskDetailActivity detail = open("RW0005");
        detail.findViewById(R.id.rl_cbrw).performClick();
        // The urge screen starts asynchronously, so the test peeks until an Intent is recorded and
        // then takes it.
        TestServer.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        JnCbTaskActivity urge = Robolectric.buildActivity(JnCbTaskActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) urge.findViewById(R.id.et_content)).setText("请本周内报送办理进展。");
        urge.findViewById(R.id.tv_right).performClick();
        TestServer.waitFor(urge::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reopening the detail shows the urge text as a record, which shows it was stored.
        assertTrue(records(open("RW0005")).contains("请本周内报送办理进展。"));
    }

    private static void remark(JnTaskDetailActivity detail, String text, boolean othersSee) throws Exception {
        // Runs queued main-thread work first, so the dialog read next comes from this click.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.fab_comment).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_input)).setText(text);
        ((CompoundButton) popup.findViewById(R.id.cb_kj)).setChecked(othersSee);
        popup.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && records(detail).contains(text));
        // The reset makes the next remark wait for its own toast instead of passing on this one.
        ShadowToast.reset();
    }

    @Test
    public void aRemarkKeptToOneselfIsShownOnlyToItsAuthor() throws Exception {
        TestServer.signIn("zhangwei", "zw123456");
        JnTaskDetailActivity detail = open("RW0001");
        remark(detail, "方案待管委会审议后再报送。", false);
        remark(detail, "请李娜同志配合起草。", true);
        List<String> shown = records(detail);
        // Each remark shows a visibility label, and both labels must appear.
        assertTrue(shown.contains("仅自己可见"));
        assertTrue(shown.contains("别人可见"));

        TestServer.signIn("lina", "ln123456");
        List<String> forLina = records(open("RW0001"));
        assertTrue(forLina.contains("请李娜同志配合起草。"));
        // The other user sees the public remark but not the private one.
        assertFalse(forLina.contains("方案待管委会审议后再报送。"));
    }
}
