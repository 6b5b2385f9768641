/*
 * Exposes member selection to JS on the UI thread and passes it to the global handler with this
 * instance's context; if no handler is set, the call does nothing and the callback is never
 * invoked.
 */
package cn.com.solvovex.weex_support.module;

import cn.com.solvovex.weex_support.WeexSupport;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class FunctionModule extends WXModule {
    @JSMethod(uiThread = true)
    public void selectMember(JSCallback callback) {
    if (WeexSupport.mSelectMemberHandler == null) {
        return;
    }
        WeexSupport.mSelectMemberHandler.selectMember(mWXSDKInstance.getContext(), callback);

    }
}
