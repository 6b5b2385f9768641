/*
 * Shows short toasts from any thread, cancelling the previous one so a new toast replaces it
 * instead of queueing behind it.
 */
package com.almetix.iapppdf.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示工具：同一时间只显示一个Toast，可在任意线程调用
 */
public class ToastUtils {
    private static Toast sToast;

    public static void showToast(final Context context, final String text) {
        if (context == null) {
            return;
        }
        // Off the main thread it re-posts the same call to the main looper, so sToast is only ever
        // touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, text);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context keeps the static toast from holding on to an activity.
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
