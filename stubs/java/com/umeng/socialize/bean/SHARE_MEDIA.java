// Stand-in for the unserved Umeng share SDK (com.umeng.socialize): share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
