package cn.com.solvovex.moac.ui.workflowunitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.model.PdfRrefesh;
import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf;

/** Job: edit / sign a PDF attachment of a workflow page: it is downloaded and opened, then the page is told. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkflowPage.ShadowPostingWebView.class)
public class PdfAttachmentTest {

    @Test
    public void theAttachmentOfATodoPageOpensAsPdfAndThePageHearsOfTheEdit() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        // As the to-do list opens a to-do.
        WorkFlowUnitiveActivity screen = ScreenSteps.open(new Intent(RuntimeEnvironment.getApplication(),
                WorkFlowUnitiveActivity.class).putExtra("appid", "GAU").putExtra("entranceId", "GaPtbx_sp")
                .putExtra("tid", "TK2025050006").putExtra("openType", "todowork"));
        WebView web = screen.findViewById(R.id.wb_work_detail);
        String page = WorkflowPage.get(WorkflowPage.loadedUrl(web));
        String call = page.replaceAll("(?s).*webBack\\.editOnlinePdf\\('([^']+)','([^']+)'\\).*", "$1|$2");
        String[] args = call.split("\\|");
        assertEquals("报销单据.pdf", args[1]);

        ((WorkFlowJSInterf) Shadow.<ShadowWebView>extract(web).getJavascriptInterface("webBack")).editOnlinePdf(args[0], args[1]);
        final Intent[] viewer = new Intent[1];
        TestServer.waitFor(() -> (viewer[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("报销单据.pdf", viewer[0].getStringExtra("fileName"));
        File file = new File(viewer[0].getStringExtra("filePath"));
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF-"));

        EventBus.getDefault().post(new PdfRrefesh());
        assertEquals("javascript:editOnlineCallbackFn()", Shadow.<ShadowWebView>extract(web).getLastLoadedUrl());
    }
}
