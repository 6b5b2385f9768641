// Stand-in for the unserved Weex SDK (com.taobao.weex): the callback a module answers JS through.
package com.taobao.weex.bridge;

public interface JSCallback {

    /** Delivers data; the callback is then spent. */
    void invoke(Object data);

    /** Delivers data and keeps the callback usable for later calls. */
    void invokeAndKeepAlive(Object data);
}
