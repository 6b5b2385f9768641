// Stand-in for the unserved Weex SDK (com.taobao.weex): the SDK-wide singleton holding the render manager and adapters.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class WXSDKManager {

    private static final WXSDKManager INSTANCE = new WXSDKManager();

    private final WXRenderManager mRenderManager = new WXRenderManager();

    private WXSDKManager() {
    }

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    public WXRenderManager getWXRenderManager() {
        return mRenderManager;
    }

    /** The adapter given to WXSDKEngine.initialize, or null. */
    public IWXImgLoaderAdapter getIWXImgLoaderAdapter() {
        InitConfig config = WXSDKEngine.getInitConfig();
        return config == null ? null : config.getImgAdapter();
    }
}
