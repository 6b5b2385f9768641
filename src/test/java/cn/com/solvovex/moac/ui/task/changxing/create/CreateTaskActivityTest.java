/*
 * Covers creating a task from the task list's add button. People are picked on the choose-people
 * screen, which returns their employee numbers in the order tapped. Its result is fed back to the
 * create screen, which shows the names and submits the title and detail. The test then signs in as
 * each chosen person and fetches their task lists straight from the data manager to check that the
 * new title reached them. The first person chosen appears in one list type and the second in
 * another.
 */
package cn.com.solvovex.moac.ui.task.changxing.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.Task;
import cn.com.solvovex.moac.data.network.model.GetTaskRequest;
import cn.com.solvovex.moac.ui.task.TaskActivity;
import cn.com.solvovex.moac.ui.task.TaskFragment;
import cn.com.solvovex.moac.ui.task.TaskScreens;
import cn.com.solvovex.moac.ui.task.changxing.choosepeople.ChoosePeopleActivity;

/** Job: create a task and assign it (the task list's "+", people chosen by department). */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskActivityTest {

    /**
     * The create screen and people picker are each built by hand from the intent the previous
     * screen started.
     */
    @Test
    public void aCreatedTaskGoesToTheChosenPeople() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // The task screen is opened through the same function-tap path the work tab uses.
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class, TaskScreens.tapFunction("3701F05004", "任务查询")).setup().get();
        // The list is fetched by tag because the add button lives in the fragment's view.
        Fragment list = tasks.getSupportFragmentManager().findFragmentByTag(TaskFragment.TAG);
        list.getView().findViewById(R.id.fab_add_task).performClick();
        CreateTaskActivity create = Robolectric.buildActivity(CreateTaskActivity.class,
                Shadows.shadowOf(tasks).getNextStartedActivity()).setup().get();

        create.findViewById(R.id.layout_choose).performClick();
        // Started for a result, so the create screen expects the chosen people back through
        // `onActivityResult`.
        ShadowActivity.IntentForResult choose = Shadows.shadowOf(create).getNextStartedActivityForResult();
        ChoosePeopleActivity people = Robolectric.buildActivity(ChoosePeopleActivity.class, choose.intent).setup().get();
        // The people list loads from the server, so one known name is awaited before any tap.
        TestServer.waitFor(() -> TaskScreens.find(people.getWindow().getDecorView(), "王强") != null);
        TaskScreens.find(people.getWindow().getDecorView(), "李娜").performClick();
        // The tap order decides the order of the returned numbers, and with it who is in charge.
        TaskScreens.find(people.getWindow().getDecorView(), "王强").performClick();
        people.findViewById(R.id.fab).performClick();
        TestServer.waitFor(people::isFinishing);
        Intent chosen = Shadows.shadowOf(people).getResultIntent();
        // Numbers are comma-joined in tap order: the first tapped person's number comes first.
        assertEquals("3701000002,3701000003", chosen.getStringExtra("empnos"));

        // Delivers the picker's result to the create screen using the original request intent.
        Shadows.shadowOf(create).receiveResult(choose.intent, Activity.RESULT_OK, chosen);
        assertEquals("李娜,王强", TaskScreens.text(create, R.id.tv_people));
        ((EditText) create.findViewById(R.id.tv_task_title)).setText("编制园区消防应急预案");
        ((EditText) create.findViewById(R.id.tv_task_detail)).setText("下周五前完成初稿并组织演练。");
        // Runs queued main-thread work before the submit tap.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.fab).performClick();
        // The create screen finishes only after the server accepts the task, and it reports
        // `RESULT_OK`.
        TestServer.waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(create).getResultCode());

        // the first one chosen is in charge, the others take part
        TestServer.signIn("lina", "ln123456");
        // The first person chosen should find the task under the "wfz" list type.
        assertTrue(titles("wfz").contains("编制园区消防应急预案"));
        TestServer.signIn("wangqiang", "wq123456");
        // The second person should find it under the "wcy" list type.
        assertTrue(titles("wcy").contains("编制园区消防应急预案"));
    }

    /**
     * Blocks on the first emission of the task list request for the signed-in user, built with the
     * given type and the arguments 1 and 50, and returns only the task titles.
     */
    private static List<String> titles(String type) {
        List<Task> tasks = MvpApp.instance.getDataManager().getTaskList(new GetTaskRequest(type, 1, 50)).blockingFirst().getData();
        return tasks.stream().map(Task::getRwbt).collect(java.util.stream.Collectors.toList());
    }
}
