package cn.com.solvovex.moac.ui.copyto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.db.model.Task;
import cn.com.solvovex.moac.data.network.model.GetTaskRequest;
import cn.com.solvovex.moac.ui.task.TaskScreens;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailActivity;

/** Job: copy (抄送) a task to a colleague from its detail; it shows in the colleague's 抄送我 tab. */
@RunWith(RobolectricTestRunner.class)
public class CopyToActivityTest {

    @Test
    public void aCopiedTaskReachesTheColleaguesCopiedToMeList() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        Intent open = TaskDetailActivity.getStartIntent(RuntimeEnvironment.getApplication()).putExtra("rwbh", "RW0004");
        Activity detail = Robolectric.buildActivity(TaskDetailActivity.class, open).setup().get();
        TestServer.waitFor(() -> detail.findViewById(R.id.iv_copy_to).isShown());
        detail.findViewById(R.id.iv_copy_to).performClick();
        CopyToActivity copy = Robolectric.buildActivity(CopyToActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("任务【完成机关食堂改造】", TaskScreens.text(copy, R.id.tv_copyto_title));

        // the colleague picker (contacts) hands back the chosen members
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
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        copy.findViewById(R.id.tv_copy_to).performClick();
        TestServer.waitFor(copy::isFinishing);
        assertEquals("抄送成功", ShadowToast.getTextOfLatestToast());

        TestServer.signIn("lina", "ln123456");
        List<Task> copied = MvpApp.instance.getDataManager().getTaskList(new GetTaskRequest("csw", 1, 20)).blockingFirst().getData();
        assertTrue(copied.stream().anyMatch(t -> "RW0004".equals(t.getRwbh())));
    }
}
