// Stand-in for the unserved Weex SDK (com.taobao.weex): a rendered component; no renderer exists here, so none is ever made.
package com.taobao.weex.ui.component;

import android.view.View;

public abstract class WXComponent<T extends View> {

    protected T mHost;

    public T getHostView() {
        return mHost;
    }
}
