// Stand-in for the unserved Weex SDK (com.taobao.weex): image quality levels handed to IWXImgLoaderAdapter.
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL,
    LOW,
    NORMAL,
    HIGH,
    AUTO
}
