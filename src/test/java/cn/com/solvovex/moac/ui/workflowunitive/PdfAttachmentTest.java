package cn.com.solvovex.moac.ui.workflowunitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.almetix.iapppdf.ui.viewer.IAppPDFView;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.pdf.PdfEditActivity;
import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf;

/** Job: edit / sign a PDF attachment of a workflow page: it is downloaded and opens in the editor, whose licence check refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkflowPage.ShadowPostingWebView.class)
public class PdfAttachmentTest {

    @Test
    public void theAttachmentOfATodoPageOpensInTheEditorWhichRefusesWithoutLicence() throws Exception {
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

        WorkFlowJSInterf webBack = (WorkFlowJSInterf) Shadow.<ShadowWebView>extract(web).getJavascriptInterface("webBack");
        webBack.editOnlinePdf(args[0], args[1]);
        final Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        PdfEditActivity editor = ScreenSteps.open(next[0]);
        // The downloaded attachment opens: its one page, of the size the file gives.
        IAppPDFView pdf = (IAppPDFView) ((ViewGroup) editor.findViewById(R.id.book_frame)).getChildAt(0);
        assertEquals(1, pdf.getPageCount());
        SPRect sheet = pdf.getDocument().getPageBounds(0, SPBoxEnum.MEDIA);
        assertEquals(612f, sheet.width(), 0f);
        assertEquals(792f, sheet.height(), 0f);
        // The engine's licence check refuses, as no licence is set.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        assertEquals("未设置授权码", Shadows.shadowOf(refusal).getMessage().toString());

        // A save, which the engine ends with its broadcast, makes the page reload the attachment.
        editor.sendBroadcast(new Intent("com.almetix.iapppdf.broadcast.savepdf"));
        ScreenSteps.idle();
        assertEquals("javascript:editOnlineCallbackFn()", Shadow.<ShadowWebView>extract(web).getLastLoadedUrl());

        // A plain download (no name) opens the viewer instead.
        webBack.downloadFile(args[0]);
        TestServer.waitFor(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("cn.com.solvovex.moac.common.PdfViewerActivity", next[0].getComponent().getClassName());
    }
}
