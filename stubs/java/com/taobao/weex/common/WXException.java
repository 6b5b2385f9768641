// Stand-in for the unserved Weex SDK (com.taobao.weex): the checked exception module registration throws.
package com.taobao.weex.common;

public class WXException extends Exception {

    public WXException(String message) {
        super(message);
    }
}
