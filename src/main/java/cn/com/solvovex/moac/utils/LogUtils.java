package cn.com.solvovex.moac.utils;

import android.util.Log;

/**
 * Logcat with the levels the app uses. Debug lines are written only while AppConstants.DEBUG is
 * true; errors always are.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void D(String tag, String msg) {
        if (AppConstants.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
