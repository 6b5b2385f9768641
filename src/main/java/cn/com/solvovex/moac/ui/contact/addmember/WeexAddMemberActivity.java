package cn.com.solvovex.moac.ui.contact.addmember;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;

import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

/**
 * The member picker for a Weex page (functionHandler.selectMember): opens the add-member screen in
 * picker mode and hands the chosen members to the page's callback as a JSON array of
 * {empno, empname}. Backing out leaves the callback uncalled.
 */
public class WeexAddMemberActivity extends ValidateTokenActivity {

    private static final int REQUEST_MEMBERS = 1;

    /** The page's callback, waiting for this screen's result; one picker runs at a time. */
    private static JSCallback sCallback;

    public static void start(Context context, JSCallback callback) {
        sCallback = callback;
        Intent intent = new Intent(context, WeexAddMemberActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        if (savedInstanceState == null) {
            setUp();
        }
    }

    @Override
    protected void setUp() {
        Intent intent = new Intent(this, Flavor.jinan.match() ? JnAddMemberActivity.class : AddMemberActivity.class);
        intent.putExtra("from", "weex");
        startActivityForResult(intent, REQUEST_MEMBERS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEMBERS) {
            JSCallback callback = sCallback;
            sCallback = null;
            if (resultCode == RESULT_OK && data != null && callback != null) {
                callback.invoke(toJson(data.<Member>getParcelableArrayListExtra("data")));
            }
            finish();
        }
    }

    private static JSONArray toJson(List<Member> members) {
        JSONArray array = new JSONArray();
        if (members != null) {
            for (Member member : members) {
                JSONObject object = new JSONObject();
                object.put("empno", member.getEmpno());
                object.put("empname", member.getEmpname());
                array.add(object);
            }
        }
        return array;
    }
}
