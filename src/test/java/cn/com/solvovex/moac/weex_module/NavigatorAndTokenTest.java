/*
 * Checks the Weex modules a page calls through WeexSteps.call. tokenmanager.getToken must return
 * the signed-in user's short token. customNavigator.push with a URL the app has no screen for
 * starts another WeexActivity, with the URL as its data and the push options as JSON in the
 * options extra. navigator.pop must finish the current screen.
 */
package cn.com.solvovex.moac.weex_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.WeexSteps;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.weex_support.WeexActivity;
import stubserver.StubServer;

/** The Weex pages' navigator and tokenmanager: a page opens another page by its URL, closes itself, asks the token. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorAndTokenTest {

    @Test
    public void aPageOpensAPageByUrlClosesItselfAndGetsTheUsersToken() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        User user = TestServer.signIn("lina", "ln123456");
        WeexActivity screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F02014"));
        // Module calls go through a new instance bound to the screen; nothing waits for the
        // screen's own page to render first.
        WXSDKInstance page = new WXSDKInstance(screen);

        // Rules out a null token, with which the equality check below would pass trivially.
        assertNotNull(user.getShortToken());
        assertEquals(user.getShortToken(), WeexSteps.call(page, "tokenmanager", "getToken"));

        // A name the app has no screen for is a Weex page, handed the push options.
        JSONObject push = new JSONObject();
        push.put("url", ApiEndPoint.ASSIST_HISTORY);
        push.put("jtbh", "JT001");
        assertEquals("WX_SUCCESS", WeexSteps.call(page, "customNavigator", "push", push));
        // nextStarted gives the Intent that the push just started, read only after the push has
        // reported WX_SUCCESS.
        Intent next = ScreenSteps.nextStarted();
        assertEquals(WeexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiEndPoint.ASSIST_HISTORY, next.getDataString());
        assertEquals("JT001", JSON.parseObject(next.getStringExtra("options")).getString("jtbh"));

        // pop with empty options closes the screen the page runs in, so isFinishing must be true
        // right after.
        assertEquals("WX_SUCCESS", WeexSteps.call(page, "navigator", "pop", new JSONObject()));
        assertTrue(screen.isFinishing());
    }
}
