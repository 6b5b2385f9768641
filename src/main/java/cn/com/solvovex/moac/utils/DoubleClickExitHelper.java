package cn.com.solvovex.moac.utils;

import android.app.Activity;

import javax.inject.Inject;

/**
 * Injected into MainActivity with the activity it belongs to. MainActivity handles back itself
 * (it moves the task to the home screen), so nothing else is asked of it.
 */
public class DoubleClickExitHelper {

    private final Activity activity;

    @Inject
    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }
}
