/*
 * Exposes a chooser to JS on the UI thread by passing the params, the callback and this module's
 * Weex instance to the global chooser handler.
 */
package cn.com.solvovex.weex_support.module;

import cn.com.solvovex.weex_support.WeexSupport;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class ChooserModule extends WXModule {

    @JSMethod(uiThread = true)
    public void showChooser(JSONObject params, JSCallback callback) {
        WeexSupport.mIChooserHandler.showChooser(params, callback, mWXSDKInstance);
    }

}
