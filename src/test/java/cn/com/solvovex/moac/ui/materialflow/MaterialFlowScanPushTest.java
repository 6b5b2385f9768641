package cn.com.solvovex.moac.ui.materialflow;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.WeexSteps;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.flavor.Donga;
import cn.com.solvovex.moac.ui.materialflow.activity.MaterialFlowScanActivity;
import cn.com.solvovex.moac.weex_module.NavigatorHandler;
import cn.com.solvovex.weex_support.WeexActivity;
import stubserver.StubServer;

/** Job (donga): move materials by scanning (材料流转): the material-flow page pushes the app's scan screen. */
@RunWith(RobolectricTestRunner.class)
@Category(Donga.class)
public class MaterialFlowScanPushTest {

    @Test
    public void theMaterialFlowPageOpensTheScanScreenWithWhatItHasCollected() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        Intent home = ScreenSteps.tapFunction(server, "371524F02103");
        assertEquals(ApiEndPoint.materialsFlowHome, home.getDataString());
        WXSDKInstance page = new WXSDKInstance(ScreenSteps.<WeexActivity>open(home));

        JSONObject scan = new JSONObject();
        scan.put("url", NavigatorHandler.MATERIAL_FLOW_SCAN);
        scan.put("title", "材料领取");
        scan.put("type", "cllq");
        scan.put("list", JSONArray.parseArray("[{\"sxbllsh\":\"SX001\"}]"));
        assertEquals("WX_SUCCESS", WeexSteps.call(page, "navigator", "push", scan));
        Intent next = ScreenSteps.nextStarted();
        assertEquals(MaterialFlowScanActivity.class.getName(), next.getComponent().getClassName());
        JSONObject data = JSON.parseObject(next.getStringExtra("data"));
        assertEquals("材料领取", data.getString("title"));
        assertEquals("cllq", data.getString("type"));
        assertEquals("SX001", JSONArray.parseArray(data.getString("list")).getJSONObject(0).getString("sxbllsh"));
    }
}
