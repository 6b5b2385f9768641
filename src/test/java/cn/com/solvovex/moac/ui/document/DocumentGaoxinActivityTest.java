/*
 * Browses the document library opened from tile 3701F01003. The first test goes top level to
 * folder to file and follows the download into the viewer intent. The second collects files on the
 * server behind a loaded collection list and pull-to-refreshes twice. Each new file must appear
 * after its own refresh. Each level is a new DocumentGaoxinActivity, built from the intent the
 * previous one started.
 */
package cn.com.solvovex.moac.ui.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/** Job: browse the document library (资料库) and open a file. */
@RunWith(RobolectricTestRunner.class)
public class DocumentGaoxinActivityTest {

    @Test
    public void aFolderOpensItsFilesAndAFileIsDownloadedAndOpened() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        DocumentGaoxinActivity top = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01003"));
        final RecyclerView folders = top.findViewById(R.id.document_file_list);
        // The top level shows four folders; index 2 is 学习资料, whose node number zl02 travels in the
        // next intent.
        TestServer.waitFor(() -> folders.getChildCount() == 4);
        assertEquals(Arrays.asList("我的收藏", "规章制度", "学习资料", "疫情防控政策"), ScreenSteps.texts(folders));

        folders.getChildAt(2).performClick();
        Intent next = Shadows.shadowOf(top).getNextStartedActivity();
        assertEquals("zl02", next.getStringExtra("nodeNo"));
        final DocumentGaoxinActivity folder = ScreenSteps.open(next);
        final RecyclerView files = folder.findViewById(R.id.document_file_list);
        TestServer.waitFor(() -> files.getChildCount() == 1);
        // The one file is listed as not yet downloaded.
        assertTrue(ScreenSteps.texts(files).containsAll(Arrays.asList("党史学习教育读本.pdf", "未下载")));

        files.getChildAt(0).performClick();
        // The download is asynchronous, so the next started activity is polled; the one-element
        // array lets the lambda keep the intent it found.
        final Intent[] viewer = new Intent[1];
        TestServer.waitFor(() -> (viewer[0] = Shadows.shadowOf(folder).getNextStartedActivity()) != null);
        File pdf = new File(viewer[0].getStringExtra("filePath"));
        // The saved file is named file id, underscore, file name, and its bytes must begin with
        // the PDF header.
        assertEquals("WJ0005_党史学习教育读本.pdf", pdf.getName());
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "UTF-8").startsWith("%PDF-"));
    }

    @Test
    public void aPullToRefreshFinishesSoTheNextOneShowsTheServersChange() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // WJ0002 is collected before the screen opens, so folder index 0, 我的收藏, already lists a
        // file to wait for.
        MvpApp.instance.getDataManager().storeImageOrFile("wjbh=WJ0002").blockingFirst();
        DocumentGaoxinActivity top = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F01003"));
        final RecyclerView folders = top.findViewById(R.id.document_file_list);
        TestServer.waitFor(() -> folders.getChildCount() == 4);
        folders.getChildAt(0).performClick();
        DocumentGaoxinActivity collected = ScreenSteps.open(Shadows.shadowOf(top).getNextStartedActivity());
        final RecyclerView files = collected.findViewById(R.id.document_file_list);
        TestServer.waitFor(() -> ScreenSteps.texts(files).contains("年休假实施细则.pdf"));
        TwinklingRefreshLayout refresh = collected.findViewById(R.id.trl_refresh);

        // files collected on the server after the list loaded show on each pull-to-refresh
        MvpApp.instance.getDataManager().storeImageOrFile("wjbh=WJ0005").blockingFirst();
        refresh.startRefresh();
        TestServer.waitFor(() -> ScreenSteps.texts(files).contains("党史学习教育读本.pdf"));
        // This second round passes only if the first refresh has ended, so that startRefresh can
        // run again.
        MvpApp.instance.getDataManager().storeImageOrFile("wjbh=WJ0001").blockingFirst();
        refresh.startRefresh();
        TestServer.waitFor(() -> ScreenSteps.texts(files).contains("员工考勤管理办法.pdf"));
    }
}
