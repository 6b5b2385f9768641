/*
 * Two Robolectric tests of notices on the stub server. The first opens the notice list by its
 * function code, checks the tab names and rows, and opens the first notice in
 * NewNoticeContentActivity. There it reads the HTML loaded into the WebView and checks that the
 * store marks the notice read. It also checks that a missing attachment closes the loading dialog
 * and that the third fragment lists the unread readers. The second starts NoticeAlertDialog from a
 * plain host activity and pulls the attachment link out of its HTML. It downloads the file and
 * checks its saved text, then checks a missing file, an outside link and the button that opens the
 * full notice.
 */
package cn.com.solvovex.moac.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.notice.noticecontent.NoticeAlertDialog;
import cn.com.solvovex.moac.ui.notice.noticecontentnew.NewNoticeContentActivity;
import cn.com.solvovex.moac.ui.notice.noticecontentnew.NoticeContentFragment;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.RegexUtils;
import stubserver.Store;
import stubserver.StubServer;

/** Job: read notices and announcements (通知公告). */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void aNoticeOfTheFirstColumnOpensWithItsTextAndCountsAsRead() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        final NoticeActivity list = ScreenSteps.open(ScreenSteps.tapFunction(server, "F09100"));
        final RecyclerView rows = list.findViewById(R.id.rv_notice);
        // childCount counts the row views laid out, so 2 means the first column's notices have
        // loaded.
        TestServer.waitFor(() -> rows.getChildCount() == 2);
        TabLayout tabs = list.findViewById(R.id.tb_notice);
        assertEquals("通知", tabs.getTabAt(0).getText());
        assertEquals("公告", tabs.getTabAt(1).getText());
        List<String> shown = ScreenSteps.texts(rows);
        // The notice at the top is the one clicked below, whose read mark is checked against
        // N0002.
        assertEquals("关于开展安全生产检查的通知", shown.get(0));
        assertTrue(shown.contains("关于端午节放假安排的通知"));
        assertTrue(shown.contains("2024-06-05 10:30"));

        rows.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(NewNoticeContentActivity.class.getName(), next.getComponent().getClassName());
        final NewNoticeContentActivity content = ScreenSteps.open(next);
        final WebView page = content.findViewById(R.id.webview);
        // The shadow records the last loadDataWithBaseURL call, so a non-null value means the
        // notice's HTML has been loaded into the page.
        TestServer.waitFor(() -> Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("请各部门于本周五前完成自查并报送结果。"));
        assertTrue(html.contains("安全生产自查表.txt"));
        assertTrue(ScreenSteps.texts(content.getWindow().getDecorView()).contains("关于开展安全生产检查的通知"));
        Store.Notice read = null;
        // Keeps the last stored notice with id N0002; if there is none, read stays null and the
        // assertion below throws.
        for (Store.Notice n : server.store().notices()) {
            if (n.id.equals("N0002")) read = n;
        }
        assertTrue(read.readBy.contains("3701000001"));

        // An attachment the server does not have: the loading dialog goes away again.
        ((NoticeContentFragment) content.getSupportFragmentManager().getFragments().get(0))
                .downloadFile(server.baseUrl() + "moas/missing.txt", null);
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The third tab lists who has not read it yet.
        final View unread = content.getSupportFragmentManager().getFragments().get(2).getView();
        TestServer.waitFor(() -> ScreenSteps.texts(unread).contains("王强"));
        assertTrue(ScreenSteps.texts(unread).contains("李娜"));
        assertTrue(ScreenSteps.texts(unread).contains("市场监督管理局"));
    }

    @Test
    public void aNoticeFromAChatMessageOpensInTheDialogAndItsAttachmentDownloads() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("lina", "ln123456");

        // As IMService does for a system message a(showTZ('N0001')).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the dialog screen for notice N0001 the way a chat message would, with the host
        // only recording the intent.
        NoticeAlertDialog.start(host, "通知", "N0001", "2");
        final NoticeAlertDialog dialog = ScreenSteps.open(Shadows.shadowOf(host).getNextStartedActivity());
        final WebView page = dialog.findViewById(R.id.webview);
        TestServer.waitFor(() -> Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("端午节放假一天"));

        // The page's attachment link calls webBack.downloadFile(url), which hands the url to the screen.
        Matcher link = Pattern.compile("downloadFile\\('([^']+)'\\)").matcher(html);
        assertTrue(link.find());
        dialog.downloadFile(link.group(1), null);
        final Intent[] viewer = new Intent[1];
        // The array slot lets the lambda both poll for the viewer intent and keep it.
        TestServer.waitFor(() -> (viewer[0] = Shadows.shadowOf(dialog).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        // The saved file is looked up by the name RegexUtils takes from the link, in the screen's
        // download folder.
        File saved = new File(FileUtils.getDownloadFileDir(dialog), RegexUtils.getFileName(link.group(1)));
        assertEquals("6月10日 值班：张伟；6月11日 值班：李娜。", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        dialog.downloadFile(server.baseUrl() + "moas/missing.txt", null);
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A link to another site opens in the browser, not in the page that holds webBack.
        assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/"));
        assertEquals(Uri.parse("https://example.com/"), Shadows.shadowOf(dialog).getNextStartedActivity().getData());

        ScreenSteps.tap(dialog.findViewById(R.id.btn_view_detail));
        Intent full = Shadows.shadowOf(dialog).getNextStartedActivity();
        assertEquals(NewNoticeContentActivity.class.getName(), full.getComponent().getClassName());
        // The ggbh extra carries the notice id into the full notice screen.
        assertEquals("N0001", full.getStringExtra("ggbh"));
    }
}
