/*
 * Forwards each tag and message to the matching android.util.Log level and returns its result.
 */
package com.elnovex.utils.latest;

/**
 * SDK logging, passed on to android.util.Log.
 */
public class Log {

    private Log() {
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, msg);
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, msg);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }
}
