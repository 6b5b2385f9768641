package cn.com.solvovex.moac.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.model.PdfRrefesh;

/**
 * Job: handle a pending todo on the page that the other deployments deal it in (WebTestActivity, opened with the
 * extras that the to-do list gives it): the page loads after the page's own logon, and its upload picker and the
 * refresh after an online edit reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTestActivityTest {

    @Test
    public void theTodosPageLoadsAndItsUploadPickerAndTheRefreshAfterAnEditReachIt() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebTestActivity.class);
        open.putExtra("bean", MvpApp.instance.getUser_2());
        open.putExtra("appid", "GAU");
        open.putExtra("entranceId", "gaMPubEntry");
        open.putExtra("tid", "TK2025050006");
        open.putExtra("token", MvpApp.instance.getUser_2().getShortToken());
        open.putExtra("openType", "todowork");
        WebTestActivity page = Robolectric.buildActivity(WebTestActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.wb_work_detail);
        try {
            TestServer.waitFor(() -> String.valueOf(Shadows.shadowOf(web).getLastLoadedUrl())
                    .contains("/mobile/todo.do?tid=TK2025050006"));

            page.workFlowJSInterf.uploadFileJSCall("{}");
            ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
            File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.docx");
            Shadows.shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            assertEquals("javascript:onUploadFileDone('上传成功')", Shadows.shadowOf(web).getLastLoadedUrl());

            EventBus.getDefault().post(new PdfRrefesh());
            assertEquals("javascript:editOnlineCallbackFn()", Shadows.shadowOf(web).getLastLoadedUrl());
        } finally {
            // Leaving the page ends its process (System.exit), so the test only lets go of the event bus.
            EventBus.getDefault().unregister(page);
        }
    }
}
