package cn.com.solvovex.moac.weex_module;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.weex_support.bridge.ITokenHandler;

import com.taobao.weex.bridge.JSCallback;

/**
 * tokenmanager.getToken: answers the signed-in user's session token (the TOKEN cookie's value).
 */
public class TokenHandler implements ITokenHandler {
    @Override
    public void getToken(JSCallback callback) {
        callback.invoke(MvpApp.instance.getUser_2().getShortToken());
    }
}
