/*
 * Copies a task and an official document from their detail screens to 李娜 while signed in as 张伟.
 * Each test follows the copy action into CopyToActivity and sends through sendToLina, which
 * answers the colleague picker with a fixed result instead of running it. The test then signs in
 * as 李娜 and checks the result. The task is looked up in the "csw" task list through the data
 * manager. The document must appear in the third tab of the official-document screen opened from
 * tile 3701F01007.
 */
package cn.com.solvovex.moac.ui.copyto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.db.model.Task;
import cn.com.solvovex.moac.data.network.model.GetTaskRequest;
import cn.com.solvovex.moac.ui.officialdoc.OfficialDocActivity;
import cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocDetailActivity;
import cn.com.solvovex.moac.ui.task.TaskScreens;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailActivity;
import stubserver.StubServer;

/** Job: copy (抄送) a task or an official document to a colleague from its detail; it shows in the colleague's 抄送 lists. */
@RunWith(RobolectricTestRunner.class)
public class CopyToActivityTest {

    @Test
    public void aCopiedTaskReachesTheColleaguesCopiedToMeList() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // The rwbh extra names the task the detail screen loads.
        Intent open = TaskDetailActivity.getStartIntent(RuntimeEnvironment.getApplication()).putExtra("rwbh", "RW0004");
        Activity detail = Robolectric.buildActivity(TaskDetailActivity.class, open).setup().get();
        // The copy icon appears only once the detail has loaded, so the click waits for it.
        TestServer.waitFor(() -> detail.findViewById(R.id.iv_copy_to).isShown());
        detail.findViewById(R.id.iv_copy_to).performClick();
        // The copy screen is the detail's next started activity; the test builds it from that
        // intent.
        CopyToActivity copy = Robolectric.buildActivity(CopyToActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("任务【完成机关食堂改造】", TaskScreens.text(copy, R.id.tv_copyto_title));
        sendToLina(copy);

        TestServer.signIn("lina", "ln123456");
        // After switching user, the data manager is called directly and blocks for the first
        // emission.
        List<Task> copied = MvpApp.instance.getDataManager().getTaskList(new GetTaskRequest("csw", 1, 20)).blockingFirst().getData();
        assertTrue(copied.stream().anyMatch(t -> "RW0004".equals(t.getRwbh())));
    }

    @Test
    public void aCopiedDocumentReachesTheColleaguesCopiedDocumentsTab() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfficialDocDetailActivity.class).putExtra("gwid", "GW0002");
        OfficialDocDetailActivity detail = Robolectric.buildActivity(OfficialDocDetailActivity.class, open).setup().get();
        // clickMenuItem fires the action_copy_to item through the shadow, without opening the
        // menu.
        Shadows.shadowOf(detail).clickMenuItem(R.id.action_copy_to);
        CopyToActivity copy = ScreenSteps.open(ScreenSteps.waitForStarted());
        sendToLina(copy);

        TestServer.signIn("lina", "ln123456");
        OfficialDocActivity docs = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01007"));
        ((TabLayout) docs.findViewById(R.id.tl_tabs)).getTabAt(2).select();
        final RecyclerView rows = docs.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> ScreenSteps.texts(rows).contains("关于做好2024年防汛工作的紧急通知"));
        assertTrue(ScreenSteps.texts(rows).contains("张伟"));
    }

    /** Picks 李娜 as the colleague picker (contacts) hands her back, and sends the copy. */
    private static void sendToLina(CopyToActivity copy) throws Exception {
        // Tapping the receiver field starts the picker for a result. The pending request is
        // answered with a one-member list under "data", so the chosen employee number is
        // 3701000002.
        copy.findViewById(R.id.tv_receiver).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(copy).getNextStartedActivityForResult();
        Member lina = new Member();
        lina.setEmpno("3701000002");
        lina.setEmpname("李娜");
        ArrayList<Member> chosen = new ArrayList<>();
        chosen.add(lina);
        Shadows.shadowOf(copy).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", chosen));
        assertEquals("李娜", TaskScreens.text(copy, R.id.tv_receiver));
        ((EditText) copy.findViewById(R.id.et_remark)).setText("请协助验收");
        // Idling the main looper lets work queued by setText run before the send button is
        // pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        copy.findViewById(R.id.tv_copy_to).performClick();
        // The screen finishes once sending succeeds, so the toast is checked only after that.
        TestServer.waitFor(copy::isFinishing);
        assertEquals("抄送成功", ShadowToast.getTextOfLatestToast());
    }
}
