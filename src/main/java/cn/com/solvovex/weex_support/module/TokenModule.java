/*
 * Exposes getToken to JS pages on the UI thread and hands the callback unchanged to the host's
 * registered token handler, which answers it.
 */
package cn.com.solvovex.weex_support.module;

import cn.com.solvovex.weex_support.WeexSupport;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class TokenModule extends WXModule {

    @JSMethod(uiThread = true)
    public void getToken(JSCallback callback) {
        // With no handler registered, JS gets no answer.
        if (WeexSupport.mTokenHandler == null) {
            return;
        }
        WeexSupport.mTokenHandler.getToken(callback);
    }
}
