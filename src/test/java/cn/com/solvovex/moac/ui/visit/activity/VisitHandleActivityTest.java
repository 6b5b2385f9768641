package cn.com.solvovex.moac.ui.visit.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/** Job 82: handle petitions (信访办理): a handler opens a petition in hand and logs what was done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class VisitHandleActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHandlerLogsWorkOnAPetitionInHand() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("lina", "ln123456");
        VisitHandleActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "F09999"));
        final View root = screen.getWindow().getDecorView();
        TestServer.waitFor(() -> ScreenSteps.find(root, "信访人：刘芳") != null);
        // Awaiting the leader's instruction: not the handler's yet; no leader tabs for a handler.
        assertNull(ScreenSteps.find(root, "信访人：孙涛"));
        assertNull(ScreenSteps.find(root, "批示"));

        rowOf(ScreenSteps.find(root, "信访人：刘芳")).performClick();
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        ActivityController<PerHandleDelActivity> detail = Robolectric.buildActivity(PerHandleDelActivity.class, open).setup();
        final TextView complaint = detail.get().findViewById(R.id.tv_gkxx);
        TestServer.waitFor(() -> "反映小区电梯长期故障无人维修".equals(complaint.getText().toString()));

        ScreenSteps.tap(detail.get().findViewById(R.id.btn_bllr));
        HandleInputActivity input = Robolectric.buildActivity(HandleInputActivity.class,
                Shadows.shadowOf(detail.get()).getNextStartedActivityForResult().intent).setup().get();
        Field lsh = HandleInputActivity.class.getDeclaredField("dwbljllsh");
        lsh.setAccessible(true);
        TestServer.waitFor(() -> lsh.get(input) != null && !"".equals(lsh.get(input)));
        ((EditText) input.findViewById(R.id.et_bjsm)).setText("已约谈物业，电梯本周内修复");
        ScreenSteps.tap(input.findViewById(R.id.tv_post));
        TestServer.waitFor(input::isFinishing);

        detail.pause().resume();
        final TextView latest = detail.get().findViewById(R.id.tv_zxblqk);
        TestServer.waitFor(() -> "已约谈物业，电梯本周内修复".equals(latest.getText().toString()));
        assertNotNull(ScreenSteps.find(detail.get().getWindow().getDecorView(), "刘芳"));
    }

    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
