package cn.com.solvovex.moac.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import cn.com.solvovex.moac.ui.base.BaseActivity;

public final class UIUtils {

    private UIUtils() {
    }

    /**
     * Receives the text of the row the user picked.
     */
    public interface GetItemLintener {
        void getItem(String item);
    }

    /**
     * The activity behind a context, unwrapping ContextWrappers (e.g. a view's themed context).
     * Null when the context belongs to no activity.
     */
    public static Activity getActivityFromContext(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Like getActivityFromContext, but only a BaseActivity is returned; otherwise null.
     */
    public static BaseActivity getBaseActivityFromContext(Context context) {
        Activity activity = getActivityFromContext(context);
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /**
     * Density-independent pixels to pixels with the screen density, rounded.
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
