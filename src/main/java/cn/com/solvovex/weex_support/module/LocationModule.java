/*
 * Exposes the location range check and the location lookup to JS on the UI thread, forwarding both
 * to the global location handler.
 */
package cn.com.solvovex.weex_support.module;

import cn.com.solvovex.weex_support.WeexSupport;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class LocationModule extends WXModule {

    @JSMethod(uiThread = true)
    public void signLimitWithLatitude(String latitudes, String longitudes, String range, JSCallback error) {
        // With no handler set, the call returns silently and the error callback is never invoked.
        if (WeexSupport.mLocationHandler == null) {
            return;
        }else {
            WeexSupport.mLocationHandler.signLimitWithLatitude(latitudes, longitudes, range, error);
        }
    }

    @JSMethod(uiThread = true)
    public void getLocation(JSCallback callback) {
        // Same silent return as above when no handler is set.
        if (WeexSupport.mLocationHandler == null) {
            return;
        }else {
            WeexSupport.mLocationHandler.getLocation(callback,mWXSDKInstance.getContext());
        }

    }
}
