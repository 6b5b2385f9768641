package cn.com.solvovex.moac.utils;

import android.content.res.Resources;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Density-independent pixels to pixels with the screen density, rounded.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
