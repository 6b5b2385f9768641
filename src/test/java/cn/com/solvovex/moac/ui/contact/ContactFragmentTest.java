/*
 * Exercises the contacts tab of the main screen for one signed-in user. The @Before method opens
 * the tab and keeps the main activity and its decor view, and every test searches from those. The
 * directory test checks that the list shows the expected entries, that a latin-letter query
 * narrows it and that clearing the field brings everyone back. The collected page has to show only
 * the collected colleague. Tapping down the department tree to a leaf has to start
 * DepartmentContactListActivity, whose list shows that department's member with title and phone
 * but not others.
 */
package cn.com.solvovex.moac.ui.contact;

import static cn.com.solvovex.moac.ScreenSteps.find;
import static cn.com.solvovex.moac.ScreenSteps.tap;
import static cn.com.solvovex.moac.ScreenSteps.waitForStarted;
import static cn.com.solvovex.moac.ScreenSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.contact.collect.CollectFragment;
import cn.com.solvovex.moac.ui.contact.dapartment.activity.DepartmentContactListActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;

/** Job: browse and search the directory (the 通讯录 tab). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ContactFragmentTest {

    private MainActivity main;
    private View screen;

    @Before
    public void openContacts() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "通讯录");
        // The decor view is used as the root so that lookups reach every fragment in the window.
        screen = main.getWindow().getDecorView();
    }

    @Test
    public void theDirectoryListsEveryoneAndTheSearchNarrowsIt() throws Exception {
        View all = screen.findViewById(R.id.rv_all_contact);
        waitForText(all, "张伟");
        assertNotNull(find(all, "李娜"));
        assertNotNull(find(all, "王强"));
        assertNotNull(find(all, "市场监督管理局"));

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("wang");
        // Sends the search editor action, since setText alone is not what starts the search here.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until an entry that does not match the query has left the list.
        TestServer.waitFor(() -> find(all, "张伟") == null);
        assertNotNull(find(all, "王强"));
        assertNull(find(all, "李娜"));

        // Only the text is cleared, with no editor action, so the full list has to come back from
        // the text change alone.
        search.setText("");
        waitForText(all, "张伟");
    }

    @Test
    public void theCollectedPageListsWhomIHaveCollected() throws Exception {
        // ScreenSteps.page returns the view of the CollectFragment page, so the search stays
        // inside that page.
        View collected = ScreenSteps.page(main, CollectFragment.class);
        waitForText(collected, "王强");
        assertNull(find(collected, "李娜"));
    }

    @Test
    public void aLowestDepartmentOfTheTreeListsItsMembers() throws Exception {
        tap(screen, "部门");
        View tree = screen.findViewById(R.id.fl_department_container);
        tap(tree, "高新区管委会");
        tap(tree, "市场监督管理局");
        // waitForStarted returns the next started intent, which has to target the department
        // member list.
        Intent list = waitForStarted();
        assertEquals(DepartmentContactListActivity.class.getName(), list.getComponent().getClassName());

        // Robolectric does not launch started activities by itself, so the list is built from the
        // captured intent.
        View members = Robolectric.buildActivity(DepartmentContactListActivity.class, list).setup().get()
                .getWindow().getDecorView();
        waitForText(members, "王强");
        assertNotNull(find(members, "科长"));
        assertNotNull(find(members, "13800000003"));
        assertNull(find(members, "张伟"));
    }
}
