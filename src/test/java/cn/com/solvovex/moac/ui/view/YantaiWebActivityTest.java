package cn.com.solvovex.moac.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Yantaimedic;
import stubserver.StubServer;

/**
 * Job: the medical-insurance pages (药品目录, 缴费信息, ...): the tile opens the page in YantaiWebActivity under its
 * title; back closes it. The pages' addresses are fixed in the code, so Robolectric's WebView only records them.
 */
@RunWith(RobolectricTestRunner.class)
@Category(Yantaimedic.class)
public class YantaiWebActivityTest {

    @Test
    public void aMedicalInsuranceTileOpensItsPageUnderItsTitle() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        Intent open = ScreenSteps.tapFunction(server, "F07006");
        YantaiWebActivity page = ScreenSteps.open(open);

        assertNotNull(ScreenSteps.find(page.getWindow().getDecorView(), "药品目录"));
        WebView web = page.findViewById(R.id.webview);
        assertEquals(open.getStringExtra("url"), Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
