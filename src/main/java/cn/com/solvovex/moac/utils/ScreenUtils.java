/*
 * Static helpers that read display size and status bar height and snapshot a view into a Bitmap.
 * Width and height come from the default display's metrics, which cover the app area.
 * getContentHeightForTranslucent combines those with the real display metrics and the status bar
 * height.
 */
package cn.com.solvovex.moac.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import javax.annotation.Nullable;

public class ScreenUtils {
    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private ScreenUtils() {}

    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获得屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取Translucent模式下的内容高度
     * 部分手机上存在某些问题，不建议使用
     * @param context
     * @return
     */
    @Deprecated
    public static int getContentHeightForTranslucent(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return 0;
        DisplayMetrics ndm = new DisplayMetrics();
        DisplayMetrics rdm = new DisplayMetrics();
        Display defaultDisplay = wm.getDefaultDisplay();
        defaultDisplay.getMetrics(ndm);
        // Before API 23 only the app-area height is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return ndm.heightPixels;
        }
        defaultDisplay.getRealMetrics(rdm);
        int sbHeight = getStatusBarHeight(context);
        // If the app height equals the real height minus the status bar, the real height is
        // returned. If it is smaller, the bar is added back: real 2340, bar 80, app 2140 gives
        // 2140 + 80 = 2220.
        if (ndm.heightPixels == rdm.heightPixels - sbHeight) {
            return rdm.heightPixels;
        }
        else if (ndm.heightPixels < rdm.heightPixels - sbHeight) {
            return ndm.heightPixels + sbHeight;
        }
        else {
            return rdm.heightPixels;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework's status_bar_height dimen by name. If the id is not found, the
        // result stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Nullable
    public static Bitmap captureScreen(Activity activity) {
        // RGB_565 stores no alpha and uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
        return captureView(activity.getWindow().getDecorView(), Bitmap.Config.RGB_565);
    }

    @Nullable
    public static Bitmap captureView(View view, Bitmap.Config config) {
        // Builds the drawing cache and copies it so the copy outlives destroyDrawingCache, then
        // frees the cache. Returns null when the view produced no cache, for example at zero size.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            bitmap = bitmap.copy(config, true);
        }

        view.destroyDrawingCache();
        return bitmap;
    }
}
