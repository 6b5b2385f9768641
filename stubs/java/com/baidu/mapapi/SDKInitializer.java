// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): SDK start-up; only records that it happened.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static volatile boolean sInitialized;

    public static void initialize(Context context) {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
