/*
 * Drives the app's share target end to end under Robolectric. A plain-text ACTION_SEND intent is
 * first checked to resolve to ExternalSharingActivity, and then that activity is built with it.
 * The test opens the third page of its pager, clicks a group row and accepts the confirmation
 * dialog. A separate peer connection then has to receive the text as a chat message carrying the
 * expected group id, and the sharing screen has to be finishing. The shared TestIm field lets the
 * @After hook stop it once each test ends.
 */
package cn.com.solvovex.moac.im.ui.externalsharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/** Text shared from another app is sent into a group picked on the sharing screen. */
@RunWith(RobolectricTestRunner.class)
public class ExternalSharingActivityTest {

    private final TestIm im = new TestIm();

    /**
     * Runs even when an assertion fails, so whatever im started in the test is stopped before the
     * next test.
     */
    @After
    public void stopIm() {
        im.stop();
    }

    @Test
    public void sharedTextIsSentToThePickedGroup() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        TestIm.Peer wangqiang = im.peer(server, "3701000003");
        // what the system's share sheet starts (the manifest's SEND filter)
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "本周五下午进行消防演练");
        // Restricting the intent to the app's own package makes resolveActivity choose only among
        // this app's activities, so the assertion checks this manifest's filter.
        send.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(ExternalSharingActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(send, 0).activityInfo.name);
        ExternalSharingActivity sharing = Robolectric.buildActivity(ExternalSharingActivity.class, send).setup().get();
        im.waitLoggedOn();

        ViewPager pages = sharing.findViewById(R.id.vp_sharing);
        TestServer.waitFor(() -> pages.getAdapter() != null);
        // Index 2 selects the third page of the pager.
        pages.setCurrentItem(2);
        // The lambda returns false until the last child of the pager holds a group RecyclerView
        // and the named row could be clicked, so the lookup is retried while the page loads.
        TestServer.waitFor(() -> {
            RecyclerView groups = pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.rv_group_list);
            return groups != null && TestIm.clickRow(groups, "高新区办公室工作群");
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The payload's "data" object has to carry the picked group's id, which shows the text
        // went to the group rather than to a single contact.
        JSONObject got = wangqiang.await("liaotian", "本周五下午进行消防演练").getJSONObject("data");
        assertEquals("qun0001", got.getString("id"));
        // After the send, the sharing screen has to be finishing.
        assertTrue(sharing.isFinishing());
        wangqiang.closeBlocking();
    }
}
