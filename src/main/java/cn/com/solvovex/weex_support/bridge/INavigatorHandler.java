package cn.com.solvovex.weex_support.bridge;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

/**
 * Host-supplied page navigation for the "navigator" and "customNavigator" modules. params is
 * the options object of the JS call (for push at least "url"; "animated" as the string
 * "true"/"false").
 */
public interface INavigatorHandler {
    void push(JSONObject params, JSCallback callback, WXSDKInstance instance);

    void pop(JSONObject params, JSCallback callback, WXSDKInstance instance);
}
