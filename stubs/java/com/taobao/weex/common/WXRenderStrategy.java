// Stand-in for the unserved Weex SDK (com.taobao.weex): render strategies (both load the bundle the same way here).
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
