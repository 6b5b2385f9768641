/*
 * Opens the leader-schedule function without the home screen. FunctionRegister.handleClick on a
 * bare Activity starts the next screen, which must be a WeexActivity. After its page renders, two
 * WXNetUtil.post calls are made to secure/qLeaderSchedule. The first call has no parameters and
 * the second filters by rctbdybh, and the answers are compared as text.
 */
package cn.com.solvovex.weex_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.ui.base.FunctionRegister;

/** Job: see leaders' schedules (领导日程), a Weex page the server serves, which asks the day's schedules through WXNetUtil. */
@RunWith(RobolectricTestRunner.class)
public class WeexActivityTest {

    @Test
    public void theLeadersSchedulePageComesFromTheServerAndGetsTheDaysSchedules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        TestServer.signIn("lina", "ln123456");
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        // The Function is built by hand with the function id; handleClick starts the next screen
        // from the View's Activity, where getNextStartedActivity reads it back.
        new FunctionRegister().handleClick(new Function("F02016", "3701S01", "领导日程", 13, "", ""), new View(work));
        Intent next = Shadows.shadowOf(work).getNextStartedActivity();
        assertEquals(WeexActivity.class.getName(), next.getComponent().getClassName());

        final WeexActivity page = Robolectric.buildActivity(WeexActivity.class, next).setup().get();
        final ViewGroup content = page.findViewById(android.R.id.content);
        // The schedule calls wait until Weex has rendered the page into the content view.
        TestServer.waitFor(() -> content.getChildAt(0) instanceof RenderContainer);

        final Object[] answer = new Object[1];
        Map<String, Object> params = new HashMap<>();
        new WXSDKInstance(page).callModuleMethod("WXNetUtil", "post", "secure/qLeaderSchedule", params,
                callback(answer), callback(answer));
        TestServer.waitFor(() -> answer[0] != null);
        String list = String.valueOf(answer[0]);
        // With no filter, the day's list holds schedule entries of at least two leaders.
        assertTrue(list, list.contains("张伟") && list.contains("主持召开季度经济运行分析会") && list.contains("王强"));

        // Filtering by one id must keep only the matching leader's entries.
        params.put("rctbdybh", "3701000003");
        // The slot is cleared first, or the wait would end at once on the previous answer.
        answer[0] = null;
        new WXSDKInstance(page).callModuleMethod("WXNetUtil", "post", "secure/qLeaderSchedule", params,
                callback(answer), callback(answer));
        TestServer.waitFor(() -> answer[0] != null);
        assertTrue(String.valueOf(answer[0]).contains("王强") && !String.valueOf(answer[0]).contains("张伟"));
    }

    /**
     * Both the success and the failure callback write into the same slot, so either one ends the
     * wait.
     */
    private static JSCallback callback(final Object[] into) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                into[0] = data;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                into[0] = data;
            }
        };
    }
}
