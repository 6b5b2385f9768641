// Stand-in for the unserved Weex SDK (com.taobao.weex): per-image load options handed to IWXImgLoaderAdapter.
package com.taobao.weex.common;

public class WXImageStrategy {

    /** Placeholder image URL, or null. */
    public String placeHolder;
}
