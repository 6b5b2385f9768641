/*
 * Opens the discussion tile and renders its Weex page from the stub server. It then calls the
 * WXNetUtil module's post directly with a status filter. The answer must contain a topic with that
 * status and its author, and must not contain a topic with another status.
 */
package cn.com.solvovex.weex_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import stubserver.StubServer;

/** Discuss topics (工作讨论): the Weex page comes from the server and gets the topics through WXNetUtil. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionPageTest {

    @Test
    public void theDiscussionPageListsTheTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = TestServer.start(app);
        TestServer.signIn("lina", "ln123456");
        Intent next = ScreenSteps.tapFunction(server, "F01022");
        assertEquals(WeexActivity.class.getName(), next.getComponent().getClassName());
        final WeexActivity page = Robolectric.buildActivity(WeexActivity.class, next).setup().get();
        final ViewGroup content = page.findViewById(android.R.id.content);
        // The page counts as loaded once the content view's first child is Weex's RenderContainer.
        TestServer.waitFor(() -> content.getChildAt(0) instanceof RenderContainer);

        // A one-element array lets the anonymous callback hand the answer back to the test thread,
        // which polls it in waitFor.
        final Object[] answer = new Object[1];
        Map<String, Object> params = new HashMap<>();
        params.put("zt", "协商中");
        // The same object is passed as both the success and the failure callback, so any answer
        // ends the wait, an error included; the assertion then tells them apart by content.
        JSCallback callback = new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer[0] = data;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answer[0] = data;
            }
        };
        new WXSDKInstance(page).callModuleMethod("WXNetUtil", "post", "secure/qDiscussTopics", params, callback, callback);
        TestServer.waitFor(() -> answer[0] != null);
        String list = String.valueOf(answer[0]);
        // The list text is the assertion message, so a failure shows what the server actually
        // returned.
        assertTrue(list, list.contains("园区停车位紧张问题") && list.contains("李娜") && !list.contains("食堂就餐时间调整"));
    }
}
