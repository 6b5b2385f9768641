package cn.com.solvovex.weex_support.bridge;

import com.taobao.weex.bridge.JSCallback;

/**
 * Host-supplied; answers the session token of the signed-in user through the callback.
 */
public interface ITokenHandler {
    void getToken(JSCallback callback);
}
