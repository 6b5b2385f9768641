package cn.com.solvovex.weex_support.module;

import cn.com.solvovex.weex_support.WeexSupport;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class NetUtilModule extends WXModule {

    /**
     * url is relative; the handler picks the base address. Exactly one of the two callbacks
     * fires, once the handler has an answer.
     */
    @JSMethod(uiThread = true)
    public void post(String url, Map<String, Object> params, JSCallback successCallback, JSCallback failureCallback) {
        if (WeexSupport.mNetHandler == null) {
            return;
        }
        // The form is a fresh map of strings, because JS numbers and booleans arrive as such and
        // the handler adds its own fields to the map.
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        WeexSupport.mNetHandler.post(url, form, successCallback, failureCallback);
    }
}
