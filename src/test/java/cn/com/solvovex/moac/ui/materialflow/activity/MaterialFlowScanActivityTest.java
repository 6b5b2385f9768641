/*
 * Tests the donga material scan screen against a stub server. The first test grants the camera
 * permission, registers a back camera and reads QRCodeView's private camera by reflection. It then
 * feeds preview frames built by ScanActivityTest.frame to simulate scans, and finishing must open
 * the material detail page. The second test opens the screen with no type and checks that
 * finishing returns the list as a result.
 */
package cn.com.solvovex.moac.ui.materialflow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.flavor.Donga;
import cn.com.solvovex.moac.ui.work.scan.ScanActivityTest;
import cn.com.solvovex.weex_support.WeexActivity;

/** (donga) 材料流转's scan screen counts the materials handed to it and those the server accepts, refuses one scanned twice, and shows them. */
@RunWith(RobolectricTestRunner.class)
@Category(Donga.class)
public class MaterialFlowScanActivityTest {

    @Test
    public void aCollectionScanCountsItsMaterialsRefusesARepeatAndShowsThemOnFinish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The permission and a back camera at index 0 give the scanner view a camera to open. That
        // camera is read back below.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Intent open = new Intent(app, MaterialFlowScanActivity.class)
                .putExtra("data", "{\"title\":\"材料领取\",\"type\":\"cllq\",\"list\":[{\"sxbllsh\":\"CL2024001\"}]}");
        MaterialFlowScanActivity scan = Robolectric.buildActivity(MaterialFlowScanActivity.class, open).setup().get();
        View root = scan.getWindow().getDecorView();
        // Before any scan, the count already includes the one material passed in the data list.
        assertEquals(Arrays.asList("材料领取", "完成", "已扫描1份材料"), ScreenSteps.texts(root));

        // Two seconds of main-looper time let the view open its camera before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Field field = QRCodeView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan.findViewById(R.id.work_scan_qr));
        // Frames are built at the preview's size, so the callback gets data of the dimensions it
        // was set up for.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // a new material, checked by the server, then the one already handed in
        Shadows.shadowOf(camera).invokePreviewCallback(ScanActivityTest.frame(URLEncoder.encode("{\"sxbllsh\":\"SX001\"}", "UTF-8"), size.width, size.height));
        // SX001 is new, so the count rises to 2 once the server's check returns.
        TestServer.waitFor(() -> "已扫描2份材料".equals(((TextView) scan.findViewById(R.id.scanMsg)).getText().toString()));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // CL2024001 was in the starting list, so this scan is refused with a toast and the count
        // stays at 2.
        Shadows.shadowOf(camera).invokePreviewCallback(ScanActivityTest.frame(URLEncoder.encode("{\"sxbllsh\":\"CL2024001\"}", "UTF-8"), size.width, size.height));
        TestServer.waitFor(() -> ShadowToast.showedToast("请勿重复扫码"));
        assertEquals("已扫描2份材料", ((TextView) scan.findViewById(R.id.scanMsg)).getText().toString());

        ScreenSteps.tap(scan.findViewById(R.id.finishScan));
        Intent detail = ScreenSteps.nextStarted();
        assertEquals(WeexActivity.class.getName(), detail.getComponent().getClassName());
        // Finishing a typed scan opens the weex detail page at ApiEndPoint.MaterialDetail, with
        // the scanned SX001 in its options.
        assertEquals(ApiEndPoint.MaterialDetail, detail.getDataString());
        assertTrue(detail.getStringExtra("options").contains("SX001"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void withoutATypeFinishHandsTheMaterialsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        TestServer.signIn("zhangwei", "zw123456");
        // what the navigator hands over when a page pushes the scan screen with a title and list but no type
        Intent open = new Intent(app, MaterialFlowScanActivity.class)
                .putExtra("data", "{\"url\":\"MaterialFlowScan\",\"title\":\"扫一扫\",\"list\":[{\"sxbllsh\":\"CL2024001\"}]}");
        MaterialFlowScanActivity scan = Robolectric.buildActivity(MaterialFlowScanActivity.class, open).setup().get();

        ScreenSteps.tap(scan.findViewById(R.id.finishScan));
        assertTrue(scan.isFinishing());
        // With no type, finishing ends the screen with result code 201. The data extra holds the
        // materials, including the one passed in.
        assertEquals(201, Shadows.shadowOf(scan).getResultCode());
        assertTrue(Shadows.shadowOf(scan).getResultIntent().getStringExtra("data").contains("CL2024001"));
    }
}
