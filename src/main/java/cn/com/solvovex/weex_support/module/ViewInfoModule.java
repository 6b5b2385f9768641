/*
 * Reports the Weex view's size in 750-unit layout coordinates and sends back-press registration
 * and triggering to the hosting activity.
 */
package cn.com.solvovex.weex_support.module;

import android.util.DisplayMetrics;

import cn.com.solvovex.weex_support.bridge.IWeexActivity;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class ViewInfoModule extends WXModule {
    /**
     * 获取宽度
     */
    @JSMethod(uiThread = false)
    public int getContentWidth(){
        DisplayMetrics dm = mWXSDKInstance.getContext().getResources().getDisplayMetrics();
        float width = mWXSDKInstance.getWeexWidth();
        // Scales pixels to a design 750 units wide: a 1080-pixel Weex width on a 1080-pixel-wide
        // screen gives 750.
        width = width/dm.widthPixels;
        width = width * 750f;
        return (int)width;
    }

    /**
     * 获取高度
     */
    @JSMethod(uiThread = false)
    public int getContentHeight(){
        DisplayMetrics dm = mWXSDKInstance.getContext().getResources().getDisplayMetrics();
        float height = mWXSDKInstance.getWeexHeight();
        // Height is divided by screen width, not screen height, so both sizes share the same
        // scale; a 1920-pixel height on a 1080-wide screen gives 1333.
        height = height/dm.widthPixels;
        height = height*750;
        return (int) height;
    }

    @JSMethod(uiThread = true)
    public void registerBackPressHandler (JSCallback jsCallback) {
        // The host context must implement IWeexActivity or the cast throws; the null check only
        // skips a null context.
        IWeexActivity weexActivity = (IWeexActivity) mWXSDKInstance.getContext();
        if (weexActivity != null) {
            weexActivity.setBackPressHandler(jsCallback);
        }
    }

    @JSMethod(uiThread = true)
    public void onBackPress() {
        IWeexActivity weexActivity = (IWeexActivity) mWXSDKInstance.getContext();
        if (weexActivity != null) {
            weexActivity.performBackPress();
        }
    }
}
