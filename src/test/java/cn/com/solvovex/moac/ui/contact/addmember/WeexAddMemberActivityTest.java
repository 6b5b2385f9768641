/*
 * Calls the select-member handler that WeexSupport holds, as a Weex page's function module would.
 * Its JSCallback records every value it gets. The handler starts WeexAddMemberActivity, which in
 * turn starts AddMemberActivity for a result, with "from" set to "weex". The test returns one
 * Member in the "data" extra. The picker then has to finish, and the callback has to have received
 * exactly one JSONArray carrying that member's empno and empname.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.weex_support.WeexSupport;

/** Job: a Weex page's functionHandler.selectMember lets the user pick colleagues and gets them back. */
@RunWith(RobolectricTestRunner.class)
public class WeexAddMemberActivityTest {

    @Test
    public void pickedMembersReachThePagesCallback() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        final List<Object> answers = new ArrayList<>();
        // Both callback methods record their value, so the single-answer check holds whichever one
        // the picker calls.
        JSCallback callback = new JSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answers.add(data);
            }
        };
        // the handler the app registers at start, as FunctionModule.selectMember calls it
        WeexSupport.mSelectMemberHandler.selectMember(RuntimeEnvironment.getApplication(), callback);
        // The handler was given the application context, so the started activity is read from the
        // application's shadow.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WeexAddMemberActivity picker = Robolectric.buildActivity(WeexAddMemberActivity.class, started).setup().get();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(AddMemberActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("weex", pick.intent.getStringExtra("from"));

        Member lina = new Member();
        lina.setEmpno("3701000002");
        lina.setEmpname("李娜");
        ArrayList<Member> chosen = new ArrayList<>();
        chosen.add(lina);
        // The chosen members are returned as a parcelable list under "data", the extra the picker
        // reads.
        Shadows.shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", chosen));

        assertTrue(picker.isFinishing());
        // Exactly one answer: the callback is invoked once per pick.
        assertEquals(1, answers.size());
        JSONArray members = (JSONArray) answers.get(0);
        assertEquals("3701000002", members.getJSONObject(0).getString("empno"));
        assertEquals("李娜", members.getJSONObject(0).getString("empname"));
    }
}
