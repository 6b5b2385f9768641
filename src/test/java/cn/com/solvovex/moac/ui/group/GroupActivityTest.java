/*
 * Tests the group list and the flows its overflow menu starts: searching for and joining a group,
 * creating one, and refusing a name already in use. Each test starts the stub server, signs in and
 * builds GroupActivity. It opens a menu item through menu and builds the next screen from the
 * Intent that im.started returns for the expected class. After a join or a create, pausing and
 * resuming the list makes it load again, and the test waits for the new name. The shared TestIm is
 * stopped after every test.
 */
package cn.com.solvovex.moac.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.ui.contact.addmember.AddMemberActivity;
import cn.com.solvovex.moac.ui.contact.createroom.CreateRoomActivity;
import cn.com.solvovex.moac.ui.group.operation.search.SearchGroupActivity;

/** My groups, finding and joining one, and creating one (over the IM websocket). */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own TestIm.
     */
    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        im.stop();
    }

    /** The group list as the 消息 tab's "群组" row opens it. */
    private ActivityController<GroupActivity> groups() {
        // setup takes the activity through create, start and resume, so the list begins loading
        // right away.
        return Robolectric.buildActivity(GroupActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class)).setup();
    }

    /**
     * Clicks the more icon, then clicks the given item inside the popup Robolectric recorded last.
     * The icon click must come first so that the latest popup is this menu.
     */
    private void menu(GroupActivity groups, int item) {
        groups.findViewById(R.id.iv_more).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }

    @Test
    public void aGroupFoundByNameIsJoinedAndThenListedAsMine() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        ActivityController<GroupActivity> groups = groups();
        TestServer.waitFor(() -> ScreenSteps.texts(groups.get().findViewById(R.id.rv_group_list)).contains("高新区办公室工作群"));
        // The group to be found must be missing from the list before joining, or the final check
        // would prove nothing.
        assertFalse(ScreenSteps.texts(groups.get().findViewById(R.id.rv_group_list)).contains("党建学习交流群"));

        menu(groups.get(), R.id.tv_search_group);
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class, im.started(SearchGroupActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("党建");
        search.findViewById(R.id.iv_search).performClick();
        // The test waits until the result list holds exactly one row before it reads that row's
        // text.
        TestServer.waitFor(() -> search.<android.support.v7.widget.RecyclerView>findViewById(R.id.rv_result).getChildCount() == 1);
        assertEquals("党建学习交流群", ScreenSteps.texts(search.findViewById(R.id.rv_result)).get(0));
        search.<android.support.v7.widget.RecyclerView>findViewById(R.id.rv_result).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> ScreenSteps.texts(search.getWindow().getDecorView()).contains("已加入党建学习交流群"));

        // Pausing and resuming brings the list back to the foreground so it loads again and can
        // show the joined group.
        groups.pause().resume();
        TestServer.waitFor(() -> ScreenSteps.texts(groups.get().findViewById(R.id.rv_group_list)).contains("党建学习交流群"));
    }

    @Test
    public void aNewGroupIsCreatedWithMeInItAndTheMemberPickerOpensForIt() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // the main screen has the IM service running
        IMService.start(RuntimeEnvironment.getApplication());
        im.waitLoggedOn();
        ActivityController<GroupActivity> groups = groups();
        menu(groups.get(), R.id.tv_create_group);
        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class, im.started(CreateRoomActivity.class)).setup().get();
        ((EditText) create.findViewById(R.id.et_room_name)).setText("周末值班群");
        create.findViewById(R.id.btn_done).performClick();

        Intent addMembers = im.started(AddMemberActivity.class);
        // The member picker gets the new room's id as an extra, and the test uses it to ask the
        // data layer for its own rank there.
        String roomId = addMembers.getStringExtra("roomId");
        // blockingFirst waits for the data layer's first result, and the creator is expected to
        // hold the MANAGER_LAST rank.
        assertEquals("MANAGER_LAST", MvpApp.instance.getDataManager().identityMineRank(roomId).blockingFirst().getData());
        groups.pause().resume();
        TestServer.waitFor(() -> ScreenSteps.texts(groups.get().findViewById(R.id.rv_group_list)).contains("周末值班群"));
    }

    @Test
    public void aGroupNameInUseIsRefusedAndNoGroupIsMade() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        ActivityController<GroupActivity> groups = groups();
        menu(groups.get(), R.id.tv_create_group);
        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class, im.started(CreateRoomActivity.class)).setup().get();
        ((EditText) create.findViewById(R.id.et_room_name)).setText("党建学习交流群");
        create.findViewById(R.id.btn_done).performClick();
        // A refused name leaves the create screen open with the error text.
        TestServer.waitFor(() -> ScreenSteps.texts(create.getWindow().getDecorView()).contains("群名称已存在"));
        assertFalse(create.isFinishing());
        // Unlike the creation test, this test never starts the IM service, and no service may be
        // running at all.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().isEmpty());
    }
}
