package cn.com.solvovex.moac.weex_module;

import android.content.Context;

import com.taobao.weex.bridge.JSCallback;

import cn.com.solvovex.moac.ui.contact.addmember.WeexAddMemberActivity;
import cn.com.solvovex.weex_support.bridge.ISelectMemberHandler;

/**
 * functionHandler.selectMember: lets the user pick members in WeexAddMemberActivity, which answers
 * the callback.
 */
public class SelectMemberHandler implements ISelectMemberHandler {
    @Override
    public void selectMember(Context context, JSCallback callback) {
        WeexAddMemberActivity.start(context, callback);
    }
}
