/*
 * Every public method funnels into show. show drops a null context, swaps in the application
 * context and maps null text to "". On the main thread it shows a short toast at once; on any
 * other thread it posts the toast through one Handler bound to the main looper.
 */
package cn.com.solvovex.moac.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts. The success, info and error variants differ only in meaning for the caller. A
 * toast asked for off the main thread is shown from the main thread.
 */
public final class ToastUtils {

    /**
     * Built at class load on the main looper, so a post from any thread runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void shortSuccessToast(Context context, String text) {
        show(context, text);
    }

    public static void shortSuccessToast(Context context, @StringRes int resId) {
        // The resource id is resolved on the caller's thread before any posting.
        show(context, context.getString(resId));
    }

    public static void shortInfoToast(Context context, String text) {
        show(context, text);
    }

    public static void shortInfoToast(Context context, @StringRes int resId) {
        show(context, context.getString(resId));
    }

    public static void shortErrorToast(Context context, String text) {
        show(context, text);
    }

    public static void shortErrorToast(Context context, @StringRes int resId) {
        show(context, context.getString(resId));
    }

    private static void show(Context context, final String text) {
        if (context == null) {
            return;
        }
        // Falls back to the given context when getApplicationContext returns null.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        final String message = text == null ? "" : text;
        // Comparing loopers tells whether the caller is on the main thread; a toast needs a looper
        // thread to be shown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
