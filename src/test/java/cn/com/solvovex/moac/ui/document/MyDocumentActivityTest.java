/*
 * Opens the collected-documents view from tile F01018, which hands off to a DocumentFileActivity
 * for the user's collection node. One test seeds a chat file through storeImageOrFile and checks
 * its size in the list. It then cancels a collected document through the long-press menu and
 * confirms with the server that it is gone. Finally it forwards the chat file to a contact while a
 * second receiver is registered, and counts started services whose message names the file. row()
 * finds list rows by text throughout.
 */
package cn.com.solvovex.moac.ui.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.data.network.model.DocumentRequest;
import cn.com.solvovex.moac.im.ui.activity.baseim.IMBaseActivity;
import java.net.URLEncoder;
import java.util.Arrays;

import stubserver.StubServer;

/** Job: open my collected documents (收藏), chat files with their size, cancel a collection and forward a file. */
@RunWith(RobolectricTestRunner.class)
public class MyDocumentActivityTest {

    @Test
    public void theCollectionListsTheCollectedFileCancellingRemovesItAndAForwardedFileGoesOutOnce() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // a chat file collected from its message, as the chat's 收藏 sends it
        MvpApp.instance.getDataManager().storeImageOrFile(server.baseUrl() + "SmartGA_oa/imFile?id=IM90001&fname="
                + URLEncoder.encode("六月值班表.txt", "UTF-8")).blockingFirst();

        // MyDocumentActivity only forwards: it finishes and starts the file list for node
        // "3701000001_wsc", so the test polls for that intent.
        final MyDocumentActivity my = ScreenSteps.open(ScreenSteps.tapFunction(server, "F01018"));
        final Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = Shadows.shadowOf(my).getNextStartedActivity()) != null);
        assertTrue(my.isFinishing());
        assertEquals("3701000001_wsc", next[0].getStringExtra("nodeNo"));

        final DocumentFileActivity files = ScreenSteps.open(next[0]);
        assertTrue(ScreenSteps.texts(files.getWindow().getDecorView()).contains("我的收藏"));
        final RecyclerView list = files.findViewById(R.id.document_file_list);
        // The test waits for a server-listed file; the chat file's row must then show its size,
        // 48B.
        TestServer.waitFor(() -> row(list, "差旅费报销管理办法.pdf") != null);
        assertTrue(ScreenSteps.texts(row(list, "六月值班表.txt")).contains("48B"));

        // A long press opens a popup with three actions; its buttons are reached through the
        // latest popup window.
        row(list, "差旅费报销管理办法.pdf").performLongClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(Arrays.asList("转发群组", "转发联系人", "取消收藏"), ScreenSteps.texts(menu.getContentView()));
        menu.getContentView().findViewById(R.id.tv_cancel_collect).performClick();
        // Both the toast and the row's removal come after the server replies, so each is awaited.
        TestServer.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitFor(() -> row(list, "差旅费报销管理办法.pdf") == null);

        // Fetches the same node straight from the server to check that the cancel was stored, not
        // just hidden.
        DocumentFileResponse left = MvpApp.instance.getDataManager()
                .getDocumentFileCall(new DocumentRequest("3701000001_wsc", 1, 10)).blockingFirst();
        for (DocumentFileResponse.FileInfo f : left.getData()) {
            assertFalse(f.getFilename().equals("差旅费报销管理办法.pdf"));
        }

        // Forwarded to a contact while a second owner also waits to send files: the file goes out once.
        IMBaseActivity.MessageInfoReceiver.inRegisterReciver(RuntimeEnvironment.getApplication(), MyDocumentActivityTest.class);
        // The extra receiver is registered under this test class, and the finally block removes it
        // even when a step fails.
        try {
            row(list, "六月值班表.txt").performLongClick();
            ScreenSteps.find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                    "转发联系人").performClick();
            ShadowActivity.IntentForResult pick = Shadows.shadowOf(files).getNextStartedActivityForResult();
            // Answers the contact picker with 李娜's employee number, name and an empty avatar.
            Shadows.shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().putExtra("empNo", "LN002").putExtra("empName", "李娜").putExtra("avatar", ""));
            ScreenSteps.idle();
        } finally {
            IMBaseActivity.MessageInfoReceiver.unRegisterReciver(RuntimeEnvironment.getApplication(), MyDocumentActivityTest.class);
        }
        // Drains every started service. String.valueOf turns a missing "message" extra into "null"
        // instead of failing on it.
        int sent = 0;
        for (Intent push; (push = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (String.valueOf(push.getStringExtra("message")).contains("六月值班表.txt")) {
                sent++;
            }
        }
        assertEquals(1, sent);
    }

    /**
     * Returns the first laid-out child whose texts contain the given text, or null. Rows not
     * currently laid out are never found.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenSteps.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
