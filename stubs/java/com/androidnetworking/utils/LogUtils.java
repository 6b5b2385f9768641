// Stand-in for the unserved Fast Android Networking library (com.androidnetworking): debug logging.
package com.androidnetworking.utils;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void D(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
