/*
 * Walks the project screens at a fixed 360x740 dp size. The list is opened by function code, and a
 * category switch replaces its rows. A row click leads into the detail activity, and the detail's
 * tabs lead on to a log entry and its attachments. Each screen change is taken from the shadow's
 * next started activity and opened with ScreenSteps.open. Text lookups go through
 * ScreenSteps.find, whose null result the assertions treat as the text being absent.
 */
package cn.com.solvovex.moac.ui.project;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.project.projectdetail.ProjectDetailActivity;
import cn.com.solvovex.moac.ui.project.projectdetail.fragment.projectdetailrz.ProjectDetailJzLogActivity;
import cn.com.solvovex.moac.ui.project.projectdetail.fujian.ProjectDetailJzFjActivity;
import stubserver.StubServer;

/** Follow key projects (项目): the project list by category, and a project's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ProjectActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aProjectOpensFromTheListWithItsDetails() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        ProjectActivity list = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01006"));
        final View root = list.getWindow().getDecorView();
        // The first project appearing marks the default category as loaded before the category
        // label is checked.
        TestServer.waitFor(() -> ScreenSteps.find(root, "舜华路片区道路提升工程") != null);
        assertNotNull(ScreenSteps.find(root, "重点项目"));

        ((View) ScreenSteps.find(root, "重点项目").getParent()).performClick();
        TestServer.waitFor(() -> ScreenSteps.find(root, "高新区智能制造产业园") != null);
        assertNull(ScreenSteps.find(root, "舜华路片区道路提升工程"));
        View row = ScreenSteps.find(root, "高新区智能制造产业园");
        // Climbs from the matching text view to the RecyclerView's direct child, the view that
        // carries the row click; the wait above guarantees the text is shown.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        ProjectDetailActivity detail = ScreenSteps.open(Shadows.shadowOf(list).getNextStartedActivity());
        final View page = detail.getWindow().getDecorView();
        // The detail loads after the server answers, so an amount expected on this project's page
        // is polled before the other fields are checked.
        TestServer.waitFor(() -> ScreenSteps.find(page, "12亿元") != null);
        assertNotNull(ScreenSteps.find(page, "办公室"));
        assertNull(ScreenSteps.find(page, "1.8亿元"));

        // files show the size of what the server serves for them (37 bytes each)
        TabLayout tabs = detail.findViewById(R.id.tl_tabs);
        // Tabs are picked by position: 3 shows the files and 2 the log entries, so reordering the
        // detail's tabs breaks these steps.
        tabs.getTabAt(3).select();
        ScreenSteps.waitForText(page, "项目立项批复.pdf");
        assertNotNull(ScreenSteps.find(page, "37B"));
        tabs.getTabAt(2).select();
        ScreenSteps.tap(page, "主体结构完成60%");
        ProjectDetailJzLogActivity entry = ScreenSteps.open(Shadows.shadowOf(detail).getNextStartedActivity());
        // Tapping the attachment link, which shows a count of one, opens the attachment list
        // activity, where the listed file again shows the served size.
        ScreenSteps.tap(entry.getWindow().getDecorView(), "附件（1）");
        ProjectDetailJzFjActivity files = ScreenSteps.open(Shadows.shadowOf(entry).getNextStartedActivity());
        ScreenSteps.waitForText(files.getWindow().getDecorView(), "施工现场照片.jpg");
        assertNotNull(ScreenSteps.find(files.getWindow().getDecorView(), "37B"));
    }
}
