/*
 * Drives the petition screens end to end against the stub server, signing in first as a handler or
 * as a leader. The handler opens a petition in hand, logs work in HandleInputActivity, and sees
 * the detail screen show that entry after a resume. The leader turns a petition over, choosing a
 * person in SelectActivity whose result is fed back to the form, and the handler then finds it in
 * their own list. The leader can also return one without a handler, and ApprovalActivity shows the
 * deadline. Robolectric does not launch started screens, so each next screen is built from the
 * intent its caller started.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDate;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/** Handle petitions (信访办理): a handler opens a petition in hand and logs what was done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class VisitHandleActivityTest {

    /**
     * Each test starts its own stub server against this application before signing in.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHandlerLogsWorkOnAPetitionInHand() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("lina", "ln123456");
        VisitHandleActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "F09999"));
        final View root = screen.getWindow().getDecorView();
        // The list loads asynchronously, so the test waits for a known row first; otherwise the
        // absence checks below would pass on a still-empty list.
        TestServer.waitFor(() -> ScreenSteps.find(root, "信访人：刘芳") != null);
        // Awaiting the leader's instruction: not the handler's yet; no leader tabs for a handler.
        assertNull(ScreenSteps.find(root, "信访人：孙涛"));
        assertNull(ScreenSteps.find(root, "批示"));

        // rowOf climbs from the text view to the list row, so the click reaches the row's own
        // listener.
        rowOf(ScreenSteps.find(root, "信访人：刘芳")).performClick();
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        // The detail screen is built from the intent the list started.
        ActivityController<PerHandleDelActivity> detail = Robolectric.buildActivity(PerHandleDelActivity.class, open).setup();
        final TextView complaint = detail.get().findViewById(R.id.tv_gkxx);
        // The complaint text arrives from the server after setup, so the test polls until it is
        // shown.
        TestServer.waitFor(() -> "反映小区电梯长期故障无人维修".equals(complaint.getText().toString()));

        ScreenSteps.tap(detail.get().findViewById(R.id.btn_bllr));
        // The input screen was started for a result, so it is built from that pending intent.
        HandleInputActivity input = Robolectric.buildActivity(HandleInputActivity.class,
                Shadows.shadowOf(detail.get()).getNextStartedActivityForResult().intent).setup().get();
        // The private dwbljllsh field is read by reflection.
        Field lsh = HandleInputActivity.class.getDeclaredField("dwbljllsh");
        lsh.setAccessible(true);
        // The post is tapped only once dwbljllsh holds a non-null, non-empty value.
        TestServer.waitFor(() -> lsh.get(input) != null && !"".equals(lsh.get(input)));
        ((EditText) input.findViewById(R.id.et_bjsm)).setText("已约谈物业，电梯本周内修复");
        ScreenSteps.tap(input.findViewById(R.id.tv_post));
        // Finishing is the sign that the server accepted the post.
        TestServer.waitFor(input::isFinishing);

        // Pausing and resuming the detail screen stands in for returning to it, and the test
        // relies on this to bring in the new latest entry.
        detail.pause().resume();
        final TextView latest = detail.get().findViewById(R.id.tv_zxblqk);
        TestServer.waitFor(() -> "已约谈物业，电梯本周内修复".equals(latest.getText().toString()));
        assertNotNull(ScreenSteps.find(detail.get().getWindow().getDecorView(), "刘芳"));
    }

    @Test
    public void theLeaderTurnsAPetitionOverToAHandler() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        VisitHandleActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "F09999"));
        // the 批示 tab's row of a petition awaiting my instruction
        rowOf(ScreenSteps.waitForText(screen.findViewById(R.id.viewpager), "信访人：孙涛")).performClick();
        // waitForStarted returns the intent the row click started, once there is one.
        Intent asked = ScreenSteps.waitForStarted();
        ActivityController<InstructionsActivity> form = Robolectric.buildActivity(InstructionsActivity.class, asked).setup();
        View page = form.get().getWindow().getDecorView();
        // 转回 is chosen at first and needs no person; 转办 asks for one
        assertTrue(((RadioButton) ScreenSteps.find(page, "转回")).isChecked());
        assertNull(ScreenSteps.find(page, "转回人员"));
        // Switching to 转办 adds the 转办人员 row, which 转回 lacks.
        ScreenSteps.find(page, "转办").performClick();
        assertNotNull(ScreenSteps.find(page, "转办人员"));
        // This row opens the person picker for a result.
        ScreenSteps.tap(form.get().findViewById(R.id.trl_per));

        Intent pick = Shadows.shadowOf(form.get()).getNextStartedActivityForResult().intent;
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, pick).setup().get();
        rowOf(ScreenSteps.waitForText(select.findViewById(R.id.rv_list), "李娜")).performClick();
        // SelectActivity's result intent is handed back to the form through receiveResult, as
        // Android would do on return.
        Shadows.shadowOf(form.get()).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(select).getResultIntent());
        assertNotNull(ScreenSteps.find(page, "李娜"));
        ((EditText) form.get().findViewById(R.id.et_content)).setText("请李娜牵头办理");
        ScreenSteps.tap(ScreenSteps.find(page, "提交"));
        // The form closes only when the submission is accepted.
        TestServer.waitFor(form.get()::isFinishing);

        // The stub server keeps its state across sign-ins, so the handler now finds the petition
        // that was turned over.
        TestServer.signIn("lina", "ln123456");
        View handler = ScreenSteps.open(ScreenSteps.tapFunction(server, "F09999")).getWindow().getDecorView();
        ScreenSteps.waitForText(handler, "信访人：孙涛");
    }

    @Test
    public void theLeaderReturnsAPetitionToTheRegisteringOfficeWithoutAHandler() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        VisitHandleActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "F09999"));
        rowOf(ScreenSteps.waitForText(screen.findViewById(R.id.viewpager), "信访人：钱磊")).performClick();
        ActivityController<InstructionsActivity> form = Robolectric.buildActivity(InstructionsActivity.class, ScreenSteps.waitForStarted()).setup();
        ((EditText) form.get().findViewById(R.id.et_content)).setText("转回登记单位");
        // No person was chosen on this form, since 转回 is the default.
        ScreenSteps.tap(ScreenSteps.find(form.get().getWindow().getDecorView(), "提交"));
        // accepted with no handler chosen: the form closes
        TestServer.waitFor(form.get()::isFinishing);
    }

    @Test
    public void theApprovalScreenShowsThePetitionsDeadline() throws Exception {
        TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        // opened as the 审批 list opens it; 刘芳's petition came in 5 days ago with 10 days to conclude
        Intent open = new Intent(app, ApprovalActivity.class).putExtra("dwlzlsh", "XF001");
        ApprovalActivity screen = Robolectric.buildActivity(ApprovalActivity.class, open).setup().get();
        final TextView petitioner = screen.findViewById(R.id.tv_xfr);
        TestServer.waitFor(() -> "刘芳".equals(petitioner.getText().toString()));
        // A petition received 5 days ago with 10 days to conclude is due in 10 − 5 = 5 days.
        // LocalDate.toString gives yyyy-MM-dd, the form the screen is expected to show.
        assertEquals(LocalDate.now().plusDays(5).toString(), ((TextView) screen.findViewById(R.id.tv_bjjzsj)).getText().toString());
    }

    /**
     * Walks up parents until the direct parent is a RecyclerView and returns that child row. The
     * view must sit inside a RecyclerView; otherwise the walk reaches the window root, and the
     * cast to View or the null parent makes it throw.
     */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
