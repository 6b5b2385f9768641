/*
 * Checks the materials-flow function under the donga flavor category. Its tile must open the Weex
 * home page at ApiEndPoint.materialsFlowHome. A navigator push to MATERIAL_FLOW_SCAN must start
 * MaterialFlowScanActivity, with the title and type packed as JSON in the data extra. Two check-in
 * requests are then made for the same material and place through the data manager.
 */
package cn.com.solvovex.weex_support;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.WeexSteps;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.flavor.Donga;
import cn.com.solvovex.moac.ui.materialflow.activity.MaterialFlowScanActivity;
import cn.com.solvovex.moac.ui.materialflow.bean.CjrkRequest;
import cn.com.solvovex.moac.weex_module.NavigatorHandler;
import stubserver.StubServer;

/**
 * (donga) 材料流转's Weex page loads and pushes the app's scan screen with the entry's title and type;
 * a material is stored at a place once.
 */
@RunWith(RobolectricTestRunner.class)
@Category(Donga.class)
public class MaterialsFlowPageTest {

    @Test
    public void thePageLoadsAndPushesTheScanScreenAndAMaterialIsStoredOnce() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        Intent home = ScreenSteps.tapFunction(server, "371524F02103");
        assertEquals(ApiEndPoint.materialsFlowHome, home.getDataString());
        WeexActivity activity = Robolectric.buildActivity(WeexActivity.class, home).setup().get();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // Waits until the Weex page has rendered into the content view before any module call is
        // made.
        TestServer.waitFor(() -> content.getChildAt(0) instanceof RenderContainer);

        JSONObject scan = new JSONObject();
        scan.put("url", NavigatorHandler.MATERIAL_FLOW_SCAN);
        scan.put("title", "材料领取");
        scan.put("type", "cllq");
        // The push options carry the target URL plus the title and type that the scan screen must
        // receive.
        assertEquals("WX_SUCCESS", WeexSteps.call(new WXSDKInstance(activity), "navigator", "push", scan));
        Intent next = ScreenSteps.nextStarted();
        assertEquals(MaterialFlowScanActivity.class.getName(), next.getComponent().getClassName());
        // Title and type reach the scan screen as one JSON string in the data extra, not as
        // separate extras.
        JSONObject data = JSON.parseObject(next.getStringExtra("data"));
        assertEquals("材料领取", data.getString("title"));
        assertEquals("cllq", data.getString("type"));

        CjrkRequest pair = new CjrkRequest();
        pair.setSxbllsh("SX003");
        pair.setWzlsh("WZ02");
        // Each assertion below makes its own request, and blockingFirst waits on the test thread
        // for the first answer. This first check-in of the pair must answer with error code 0.
        assertEquals(0, MvpApp.instance.getDataManager().getcheckClrkRes(pair).blockingFirst().getErrorCode());
        // A second request for the same pair must answer with the already-stored text, so a
        // material can be checked in at a place only once.
        assertEquals("该档案已入库", MvpApp.instance.getDataManager().getcheckClrkRes(pair).blockingFirst().getErrorText());
    }
}
