package cn.com.solvovex.weex_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;

import com.taobao.weex.RenderContainer;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.flavor.Donga;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqRequest;
import cn.com.solvovex.moac.ui.materialflow.bean.CjrkRequest;
import stubserver.StubServer;

/** Job 86 (donga): the materials flow's Weex page loads; the scan screen's checks: a material to collect, one stored at a place. */
@RunWith(RobolectricTestRunner.class)
@Category(Donga.class)
public class MaterialsFlowPageTest {

    @Test
    public void thePageLoadsAndScannedMaterialsAreCheckedAndStored() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        Intent home = ScreenSteps.tapFunction(server, "371524F02103");
        final ViewGroup content = Robolectric.buildActivity(WeexActivity.class, home).setup().get().findViewById(android.R.id.content);
        TestServer.waitFor(() -> content.getChildAt(0) instanceof RenderContainer);

        DataManager dm = MvpApp.instance.getDataManager();
        assertNull(dm.getcheckCllqRes(new CheckCllqRequest("{\"sxbllsh\":\"SX001\"}")).blockingFirst().getGs_error());
        assertEquals("{\"msg\":\"该材料已领取\"}", dm.getcheckCllqRes(new CheckCllqRequest("{\"sxbllsh\":\"SX002\"}")).blockingFirst().getGs_error());
        CjrkRequest pair = new CjrkRequest();
        pair.setSxbllsh("SX003");
        pair.setWzlsh("WZ02");
        assertEquals(0, dm.getcheckClrkRes(pair).blockingFirst().getErrorCode());
        assertEquals("该档案已入库", dm.getcheckClrkRes(pair).blockingFirst().getErrorText());
    }
}
