// Stand-in for the unserved Weex SDK (com.taobao.weex): component lookup; there is no JS renderer, so no page has components.
package com.taobao.weex;

import com.taobao.weex.ui.component.WXComponent;

public class WXRenderManager {

    /** Always null: bundles are fetched but not executed, so no component tree exists. */
    public WXComponent getWXComponent(String instanceId, String ref) {
        return null;
    }
}
