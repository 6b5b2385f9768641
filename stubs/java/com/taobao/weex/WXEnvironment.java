// Stand-in for the unserved Weex SDK (com.taobao.weex): the global environment WXSDKEngine.initialize fills.
package com.taobao.weex;

import android.app.Application;

public class WXEnvironment {

    /** Set by WXSDKEngine.initialize; null until then. */
    public static Application sApplication;

    public static boolean sDebugMode = false;

    public static boolean sRemoteDebugMode = false;

    public static Application getApplication() {
        return sApplication;
    }
}
