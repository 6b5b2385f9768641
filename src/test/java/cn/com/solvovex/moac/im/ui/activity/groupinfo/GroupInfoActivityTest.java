/*
 * Exercises GroupInfoActivity against the StubServer, with each page built as the group chat would
 * open it and given a chosen rank. One test, as owner, waits for the member count, opens the
 * group's files, downloads one, and deletes it from both the screen and the server. Another quits
 * one group as a plain member, then starts IMService and a peer and, as owner, dismisses a second
 * group, checking that the peer is told. After both changes, myRank asks the server directly to
 * confirm they took effect there and not only on screen. The Sdtsw-category test checks that the
 * rename entry depends on the rank passed in.
 */
package cn.com.solvovex.moac.im.ui.activity.groupinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.flavor.Sdtsw;
import cn.com.solvovex.moac.im.ui.activity.groupfile.GroupFileActivity;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.utils.FileUtils;
import stubserver.StubServer;

/** A group's files (open, delete), quitting it as a member and dismissing it as its owner. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        // Destroys any IMService started here, including the one the dismiss test starts by hand.
        im.stop();
    }

    /** The group page as the group chat opens it, with my role from the server. */
    private static GroupInfoActivity groupPage(String roomId, String name, GroupRoleRank rank) {
        // The rank is passed in rather than fetched, so each test chooses the role the page starts
        // with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("avatar", "").putExtra("name", name).putExtra("roomId", roomId).putExtra("rank", rank);
        // setup() runs the whole lifecycle, so the page's own server requests start here.
        return Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
    }

    private static String myRank(String roomId) {
        // The server's answer for this account in the room; after quitting or dismissing it reads
        // "OUT".
        return MvpApp.instance.getDataManager().identityMineRank(roomId).blockingFirst().getData();
    }

    @Test
    public void theGroupsFilesOpenFromTheServerAndTheOwnerDeletesOne() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        GroupInfoActivity page = groupPage("qun0001", "高新区办公室工作群", GroupRoleRank.MANAGER_LAST);
        // The member-count label only reads "(3人)" once the group's details have come back from
        // the server.
        TestServer.waitFor(() -> "(3人)".equals(((TextView) page.findViewById(R.id.tv_group_person_num)).getText().toString()));

        page.findViewById(R.id.ll_group_file).performClick();
        // started returns the intent the click recorded, and building from it opens the file list
        // as the app would.
        GroupFileActivity files = Robolectric.buildActivity(GroupFileActivity.class, im.started(GroupFileActivity.class)).setup().get();
        RecyclerView rows = files.findViewById(R.id.rv_list);
        // Rows load asynchronously, so the test waits until the file's name is shown.
        TestServer.waitFor(() -> ScreenSteps.texts(rows).contains("六月值班表.txt"));
        // findViewById returns the first match in the list, so this taps the first file row.
        files.findViewById(R.id.ll_group_file_content).performClick();
        // The viewer intent has no component, so it is matched by its action; it only appears
        // after the download finishes.
        Intent opened = im.started(Intent.ACTION_VIEW);
        assertEquals("text/plain", opened.getType());
        File saved = new File(FileUtils.getDownloadFileDir(files), "六月值班表.txt");
        // Checks that the saved file's body is the one the server holds.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("6月1日 张伟"));

        files.findViewById(R.id.btn_group_file_del).performClick();
        // An empty list on screen is checked first; the next line confirms the server's file list
        // is empty too.
        TestServer.waitFor(() -> rows.getChildCount() == 0);
        assertTrue(MvpApp.instance.getDataManager().getGroupFile("qun0001").blockingFirst().getData().isEmpty());
    }

    @Test
    public void aMemberQuitsOneGroupAndTheOwnerDismissesAnotherForEveryone() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        GroupInfoActivity member = groupPage("qun0004", "青年理论学习小组", GroupRoleRank.NORMAL);
        // a member quits; adding members and renaming are not theirs
        List<String> shown = ScreenSteps.texts(member.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("退出群组", "解散群组", "群文件", "群成员")));
        assertFalse(shown.contains("添加成员") || shown.contains("修改群名称"));
        member.findViewById(R.id.tv_group_manage_quit).performClick();
        // Quitting finishes the page only after the server's answer arrives, so the test waits for
        // isFinishing rather than checking at once.
        TestServer.waitFor(member::isFinishing);
        assertEquals("OUT", myRank("qun0004"));

        // Members learn of a dismissal over the websocket, so the service is started and logged on
        // before the owner acts.
        IMService.start(RuntimeEnvironment.getApplication());
        im.waitLoggedOn();
        // The peer is logged on before the dismiss so that it can receive the "disbandgroup"
        // frame.
        TestIm.Peer wangqiang = im.peer(server, "3701000003");
        GroupInfoActivity owner = groupPage("qun0005", "迎检筹备临时群", GroupRoleRank.MANAGER_LAST);
        // A count of "(2人)" shows that the owner's page has loaded its details from the server.
        TestServer.waitFor(() -> "(2人)".equals(((TextView) owner.findViewById(R.id.tv_group_person_num)).getText().toString()));
        // the owner adds members; renaming the group is sdtsw's (below)
        assertTrue(ScreenSteps.texts(owner.getWindow().getDecorView()).contains("添加成员"));
        assertFalse(ScreenSteps.texts(owner.getWindow().getDecorView()).contains("修改群名称"));
        owner.findViewById(R.id.tv_group_manage_dismiss).performClick();
        // Hands over any service start the dismiss asked for, before waiting on the peer.
        im.pump();
        assertEquals("qun0005", wangqiang.await("disbandgroup").getString("qunid"));
        // The owner is also out of the dismissed group afterwards.
        assertEquals("OUT", myRank("qun0005"));
        wangqiang.closeBlocking();
    }

    @Test
    @Category(Sdtsw.class)
    public void onSdtswTheOwnerAloneRenamesTheGroup() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        GroupInfoActivity owner = groupPage("qun0001", "高新区办公室工作群", GroupRoleRank.MANAGER_LAST);
        assertTrue(ScreenSteps.texts(owner.getWindow().getDecorView()).contains("修改群名称"));
        // Same group page as above with only the rank changed, so the missing rename entry comes
        // from the NORMAL rank alone.
        GroupInfoActivity member = groupPage("qun0004", "青年理论学习小组", GroupRoleRank.NORMAL);
        assertFalse(ScreenSteps.texts(member.getWindow().getDecorView()).contains("修改群名称"));
    }
}
