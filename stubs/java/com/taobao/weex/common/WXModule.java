// Stand-in for the unserved Weex SDK (com.taobao.weex): base class of native modules that JS calls by name.
package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {

    /** The instance whose page called this module; set when the instance creates the module. */
    public WXSDKInstance mWXSDKInstance;

    /** Forwarded by WXSDKInstance.onActivityResult to every module the instance has created. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
