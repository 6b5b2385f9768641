package cn.com.solvovex.weex_support.module;

import cn.com.solvovex.weex_support.WeexSupport;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * Registered as both "navigator" and "customNavigator", so it takes the place of the SDK's own
 * navigator: push(options, callback) and pop(options, callback).
 */
public class NavigatorModule extends WXModule {

    @JSMethod(uiThread = true)
    public void push(JSONObject params, JSCallback callback) {
        // Without a handler the call is dropped and callback never fires.
        if (WeexSupport.mNavigatorHandler == null) {
            return;
        }
        WeexSupport.mNavigatorHandler.push(params, callback, mWXSDKInstance);
    }

    @JSMethod(uiThread = true)
    public void pop(JSONObject params, JSCallback callback) {
        if (WeexSupport.mNavigatorHandler == null) {
            return;
        }
        WeexSupport.mNavigatorHandler.pop(params, callback, mWXSDKInstance);
    }
}
