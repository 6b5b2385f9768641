/*
 * Runs the epidemic report flow under Robolectric against a stub server. It signs in, opens the
 * report list through a home-screen function, opens one report's form, fills the count and remark
 * fields and submits them. It then rebuilds the same form read-only to check that the figures come
 * back. The detail Intent captured from the list is reused for the read-only pass with only an
 * "editable" extra added, so both passes load the same report.
 */
package cn.com.solvovex.moac.ui.epidemic.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/** File an epidemic report (疫情上报): open an unfiled report of my unit, fill it in and submit it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EpidemicActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anUnfiledReportIsSubmittedAndKeepsItsFigures() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        EpidemicActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F03068"));
        final View root = screen.getWindow().getDecorView();
        // The list fills asynchronously, so the test waits for the row text to appear before it
        // asserts the title or clicks anything.
        TestServer.waitFor(() -> ScreenSteps.find(root, "留观点名称:舜华路隔离酒店") != null);
        assertNotNull(ScreenSteps.find(root, "疫情上报"));

        // The found view is the text inside a list row, and rowOf climbs to the row that is the
        // RecyclerView's direct child so that the click goes to the row itself.
        rowOf(ScreenSteps.find(root, "留观点名称:舜华路隔离酒店")).performClick();
        // Robolectric does not launch the next activity; the test takes the recorded Intent from
        // the shadow and builds the form from it.
        Intent detail = Shadows.shadowOf(screen).getNextStartedActivity();
        ReportDetailActivity form = ScreenSteps.open(detail);
        final View page = form.getWindow().getDecorView();
        TestServer.waitFor(() -> ((EditText) page.findViewById(R.id.et_mqlgrs)).isEnabled());
        // A 留观 report: its buttons can be reached, the 拦查 fields are not shown.
        for (int id : new int[] {R.id.btn_save, R.id.btn_submit, R.id.et_ljlgrs}) {
            // isShown alone would pass for a view with zero height, so the height check shows each
            // view was laid out with room.
            assertTrue(form.findViewById(id).isShown() && form.findViewById(id).getHeight() > 0);
        }
        assertFalse(form.findViewById(R.id.et_lgrs).isShown());
        ((EditText) form.findViewById(R.id.et_mqlgrs)).setText("12");
        ((EditText) form.findViewById(R.id.et_ljlgrs)).setText("48");
        ((EditText) form.findViewById(R.id.et_bz)).setText("体温均正常");
        ScreenSteps.tap(form.findViewById(R.id.btn_submit));
        // The toast is read only after the form is finishing, so the check sees the submit result
        // and not an earlier message.
        TestServer.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Filed: it now reads back with its figures, read-only.
        ReportDetailActivity filed = Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent(detail).putExtra("editable", false)).setup().get();
        final EditText mqlgrs = filed.findViewById(R.id.et_mqlgrs);
        // The read-only form also loads asynchronously, so the field's text is polled instead of
        // being read straight after setup.
        TestServer.waitFor(() -> "12".equals(mqlgrs.getText().toString()));
        assertEquals("体温均正常", ((EditText) filed.findViewById(R.id.et_bz)).getText().toString());
        assertFalse(mqlgrs.isEnabled());
    }

    /**
     * Climbs the parent chain until the parent is a RecyclerView and returns that child row. A
     * view outside any RecyclerView has no such ancestor, so the loop ends in an exception instead
     * of returning null.
     */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
