/*
 * Interface for member selection passed on from the function module, which replies through the JS
 * callback.
 */
package cn.com.solvovex.weex_support.bridge;

import android.content.Context;

import com.taobao.weex.bridge.JSCallback;

public interface ISelectMemberHandler {
    void selectMember(Context context, JSCallback callback);
}
