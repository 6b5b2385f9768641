/*
 * Three Robolectric tests of SettingActivity. The first checks that logout clears the local user
 * and the long token, starts the login and finishes the screen. The second runs the update check
 * against the stub server, expecting the "already latest" toast for 1.1.7.2. It then asks the
 * update API for the Android download URL and checks that the URL serves an Android package. The
 * third points UpdateHelper at a local socket whose reply breaks off, and expects the failure
 * toast and a closed dialog. Two pieces of UpdateHelper singleton state last across tests: the
 * private checking flag, reset by reflection, and the request URL, restored in a finally block.
 */
package cn.com.solvovex.moac.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.model.GetUpdateRequest;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.ui.mine.qrcode.QrCodeActivity;
import cn.com.solvovex.moac.update.UpdateHelper;

/** Jobs: log out from the 我的 tab's settings; check for an update (and the release file the QR code points to). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutForgetsTheSessionAndOpensTheLogin() {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();

        setting.findViewById(R.id.tv_logout).performClick();

        // The intent is read straight after the click, without waiting, so the login must be
        // started within the click itself.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(MvpApp.instance.getDataManager().getUser());
        // The long token held by the app's getUser_2() record has to be cleared as well.
        assertNull(MvpApp.instance.getUser_2().getLongToken());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void theUpdateCheckFindsTheInstalledReleaseWhoseFileTheQrCodeOffersForDownload() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // One checker per process: a check an earlier test's main screen left unanswered must not hold this one.
        Field checking = UpdateHelper.class.getDeclaredField("checking");
        checking.setAccessible(true);
        checking.setBoolean(UpdateHelper.getInstance(), false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();

        setting.findViewById(R.id.layout_update).performClick();
        // The toast names the installed version, so this toast shows that the check compared it
        // with the server's release.
        TestServer.waitFor(() -> ShadowToast.showedToast("1.1.7.2已经是最新版本了"));

        // The QR screen is built without an intent; its caption marks that it has loaded.
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        ScreenSteps.waitForText(qr.getWindow().getDecorView(), "扫描二维码下载安装");
        // The update API is called directly and blocks for its first answer to get the Android
        // download URL.
        String url = MvpApp.instance.getDataManager().getUpdateApiCall(new GetUpdateRequest("app")).blockingFirst()
                .getData().getAndroidUrl();
        HttpURLConnection download = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, download.getResponseCode());
        // Status 200 and the Android package MIME type show that the URL serves a real installable
        // file.
        assertEquals("application/vnd.android.package-archive", download.getContentType());
    }

    @Test
    public void aCheckWhoseAnswerBreaksOffEndsAsAFailureAndClosesItsDialog() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        Field checking = UpdateHelper.class.getDeclaredField("checking");
        checking.setAccessible(true);
        checking.setBoolean(UpdateHelper.getInstance(), false);
        // A server whose answer promises 100 bytes and breaks off after a few.
        ServerSocket broken = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket s = broken.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                int length = 0;
                // Reads the request headers up to the blank line that ends them, noting
                // Content-Length along the way.
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        // "content-length:" is 15 characters, so substring(15) leaves just the
                        // number.
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                // Reads the request body before answering, up to the length the header gave.
                in.read(new char[length]);
                // The header promises 100 bytes but only the 12 characters of {"errorCode" follow,
                // and then try-with-resources closes the socket, so the client sees a cut-off
                // body.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"errorCode\"".getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                // This runs on its own thread, so the exception ends that thread but does not
                // itself fail the test.
                throw new IllegalStateException(e);
            }
        }).start();
        // The second argument is the POST body sent with the check.
        UpdateHelper.getInstance().setRequestPostUrl("http://127.0.0.1:" + broken.getLocalPort() + "/update", "module=app");
        try {
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();

            setting.findViewById(R.id.layout_update).performClick();
            TestServer.waitFor(() -> ShadowToast.showedToast("检测更新失败"));
            // After the failure, the loading dialog must have been dismissed rather than left
            // open.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The singleton outlives this test, so the real endpoint is put back even when an
            // assertion fails.
            UpdateHelper.getInstance().setRequestPostUrl(ApiEndPoint.UPDATE_URL, "module=app");
            broken.close();
        }
    }
}
