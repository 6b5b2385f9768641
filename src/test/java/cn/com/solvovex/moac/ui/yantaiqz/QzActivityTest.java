/*
 * Robolectric tests of the evidence-upload screen, run under the yantaimedic flavor category. Each
 * test starts the stub server, signs in and opens the screen from its function tile. The shared
 * helper then hands the screen a picked file through onActivityResult before the post button is
 * tapped. On a good answer the screen must finish and show the success toast. When the short
 * tokens have been expired beforehand, it must show the expired-login toast, show no success toast
 * and stay open.
 */
package cn.com.solvovex.moac.ui.yantaiqz;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Yantaimedic;
import stubserver.StubServer;

/** Job: 取证 (yantaimedic F07088): a picked file and a note go up as that evidence kind; the screen closes on the server's answer. */
@RunWith(RobolectricTestRunner.class)
@Category(Yantaimedic.class)
public class QzActivityTest {

    @Test
    public void aPickedFileIsUploadedAndTheScreenClosesOnTheServersAnswer() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        final QzActivity qz = withAPickedFile(server);

        ScreenSteps.tap(qz.findViewById(R.id.tv_post));
        // The screen finishing is awaited first and the toast afterwards; both follow from the
        // server's answer, so neither is checked right after the tap.
        TestServer.waitFor(qz::isFinishing);
        TestServer.waitFor(() -> ShadowToast.showedToast("上传成功！"));
    }

    @Test
    public void anUploadTheServerRefusesKeepsTheScreenAndSaysWhy() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        final QzActivity qz = withAPickedFile(server);
        // the session ran out while the user gathered the evidence
        server.store().expireShortTokens();

        ScreenSteps.tap(qz.findViewById(R.id.tv_post));
        TestServer.waitFor(() -> ShadowToast.showedToast("登录已失效，请重新登录"));
        // Runs queued main-thread work for five seconds of looper time, so that a late success
        // toast or finish would show up before the negative assertions below.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(ShadowToast.showedToast("上传成功！"));
        assertFalse(qz.isFinishing());
    }

    private static QzActivity withAPickedFile(StubServer server) throws Exception {
        QzActivity qz = ScreenSteps.open(ScreenSteps.tapFunction(server, "F07088"));
        // The note file is written into the screen's cache directory with UTF-8 text, so the
        // upload has real content.
        File record = new File(qz.getCacheDir(), "现场记录.txt");
        try (FileOutputStream out = new FileOutputStream(record)) {
            out.write("药房库存与台账一致".getBytes("UTF-8"));
        }
        // Delivers the file as a picker result with request code 164, as a file: Uri in the
        // Intent's data.
        qz.onActivityResult(164, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(record)));
        return qz;
    }
}
