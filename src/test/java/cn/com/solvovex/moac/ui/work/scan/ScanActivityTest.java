/*
 * Tests the task scanner by feeding it synthetic camera frames. The test grants the camera
 * permission, registers a back-facing camera, and opens ScanActivity. It then pushes an NV21
 * preview frame carrying a QR code into the scanner's camera, read by reflection, and checks the
 * resulting toast, dialog or finish. The first test covers check-in, a repeated check-in, an
 * unrecognised code, and a server failure with a retry after OK. For the failure case the stub
 * server's route is swapped out and then put back. The second test checks that the camera is let
 * go in the background and scanning works on return.
 */
package cn.com.solvovex.moac.ui.work.scan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ScreenSteps;
import stubserver.StubServer;

/** Job: scan a task's QR code (扫一扫): the camera's frame is decoded and the code goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTaskCodeChecksTheUserInOnceAndOtherCodesAreRefused() throws Exception {
        StubServer server = TestServer.start(app);
        TestServer.signIn("wangqiang", "wq123456");
        // Without the permission and a camera at index 0, the scanner would have no camera to
        // open.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        // The first scan of this task code checks the user in, and the screen closes with a toast.
        ScanActivity scan = scan("{\"rwbh\":\"RW2024031\",\"type\":\"qd\"}");
        TestServer.waitFor(scan::isFinishing);
        assertTrue(ShadowToast.showedToast("签到成功：季度经济运行分析会"));

        // A second scan of the same code shows a dialog instead, and the screen stays open.
        scan = scan("{\"rwbh\":\"RW2024031\",\"type\":\"qd\"}");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ScreenSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已签到：季度经济运行分析会"));
        assertTrue(!scan.isFinishing());

        // Clearing the recorded dialogs makes the next wait see only a new dialog, not the one
        // left from before.
        ShadowDialog.reset();
        scan("https://example.com/not-a-task");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ScreenSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无法识别的二维码"));

        // The server cannot answer: the scanner says so, and after OK it scans again.
        ShadowDialog.reset();
        // The routes map is read by reflection so the original appScan handler can be kept and
        // restored.
        Field field = StubServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Object> routes = (Map<String, Object>) field.get(server);
        Object appScan = routes.get("/moas/secure/appScan");
        // A handler that throws makes the server unable to answer this call.
        server.secure("/moas/secure/appScan", call -> {
            throw new IllegalStateException("down");
        });
        try {
            scan = scan("{\"rwbh\":\"RW2024032\",\"type\":\"qs\"}");
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            // The handler is restored in finally, so the retry below reaches the real handler even
            // if the wait failed.
            routes.put("/moas/secure/appScan", appScan);
        }
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ScreenSteps.find(refused.getWindow().getDecorView(), "网络错误！"));
        // Confirming the error dialog resumes scanning on the same screen, so the retry reuses it.
        ScreenSteps.tap(refused.getButton(DialogInterface.BUTTON_POSITIVE));
        show(scan, "{\"rwbh\":\"RW2024032\",\"type\":\"qs\"}");
        TestServer.waitFor(scan::isFinishing);
        assertTrue(ShadowToast.showedToast("签收成功：节前安全生产检查任务"));
    }

    @Test
    public void inTheBackgroundTheScannerLetsTheCameraGoAndOnReturnItScansAgain() throws Exception {
        TestServer.start(app);
        TestServer.signIn("lina", "ln123456");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<ScanActivity> screen = Robolectric.buildActivity(ScanActivity.class, new Intent(app, ScanActivity.class)).setup();

        screen.pause().stop();
        // After stop, the scanner's camera field is null.
        assertNull(camera(screen.get()));
        // Restarting and resuming opens the camera again, which show needs.
        screen.restart().start().resume();
        show(screen.get(), "{\"rwbh\":\"RW2024032\",\"type\":\"qs\"}");
        TestServer.waitFor(screen.get()::isFinishing);
        assertTrue(ShadowToast.showedToast("签收成功：节前安全生产检查任务"));
    }

    /** Opens the scanner as the Work tab's scan icon does and holds a QR code of text in front of the camera. */
    private ScanActivity scan(String text) throws Exception {
        return show(Robolectric.buildActivity(ScanActivity.class, new Intent(app, ScanActivity.class)).setup().get(), text);
    }

    private static ScanActivity show(ScanActivity scan, String text) throws Exception {
        // Advances the main looper two seconds so the scanner's pending main-thread work runs
        // before its camera is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Camera camera = camera(scan);
        // The frame is sized to the camera's preview size, so the decoder reads it as a whole
        // frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Shadows.shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        return scan;
    }

    /** The camera the scanner holds, or null. */
    private static Camera camera(ScanActivity scan) throws Exception {
        // mCamera is private to QRCodeView, so it is read by reflection.
        Field field = QRCodeView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        return (Camera) field.get(scan.findViewById(R.id.work_scan_qr));
    }

    /** An NV21 preview frame showing the QR code of text (also for the material-flow scan screen's test). */
    public static byte[] frame(String text, int width, int height) throws Exception {
        // The QR matrix is encoded at the frame's full size, with one module cell per pixel
        // position.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 holds a full-size Y plane followed by interleaved chroma at a quarter of the pixel
        // count per channel. That gives 1.5 bytes per pixel: for example, 640×480 gives 307200 +
        // 153600 = 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 sets the chroma to neutral, and the Y bytes are overwritten below.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A dark module becomes luma 0 and a light one 255. Only the Y plane is written.
                nv21[y * width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        return nv21;
    }
}
