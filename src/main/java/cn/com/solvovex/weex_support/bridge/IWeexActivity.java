/*
 * Activity hooks that register a JS back-press handler and trigger a back press.
 */
package cn.com.solvovex.weex_support.bridge;

import com.taobao.weex.bridge.JSCallback;

public interface IWeexActivity {
    void setBackPressHandler(JSCallback jsCallback);

    void performBackPress();
}
