package cn.com.solvovex.weex_support;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Weex pages that are open, in the order they were opened.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> stack = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addToStack(Activity activity) {
        stack.add(activity);
    }

    public synchronized void removeFromStack(Activity activity) {
        stack.remove(activity);
    }
}
