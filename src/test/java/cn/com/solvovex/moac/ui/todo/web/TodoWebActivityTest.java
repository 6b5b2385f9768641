package cn.com.solvovex.moac.ui.todo.web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;

/**
 * Job: handle a pending todo whose page is the server's own to-do page (TodoWebActivity, opened with the route that
 * the to-do list takes from new_m_url): the files picked for the page's upload request reach the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoWebActivityTest {

    @Test
    public void theFilesPickedForThePagesUploadRequestReachThePage() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TodoWebActivity.class);
        open.putExtra("rout", "/approve");
        open.putExtra("tid", "TK2025050006");
        TodoWebActivity page = Robolectric.buildActivity(TodoWebActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webview);

        page.todoWebJsInterf.uploadFileJSCall("{}");
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.docx");
        Shadows.shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("javascript:onUploadFileDone('上传成功')", Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
