/*
 * Interface that receives chooser requests with their JSON parameters, the JS callback and the
 * calling Weex instance.
 */
package cn.com.solvovex.weex_support.bridge;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

public interface IChooserHandler {
    void showChooser(JSONObject params, JSCallback callback, WXSDKInstance mWXSDKInstance);
}
