// Stand-in for the unserved AutoLayout library (com.zhy.autolayout): AutoUtils as a no-op, since this project declares no design size to scale from.
package com.zhy.autolayout.utils;

import android.view.View;

/**
 * The original scales a view's px sizes (and, for auto, its padding, margins and text size) by the
 * ratio of the screen to a design size read from the manifest meta-data design_width and
 * design_height. This project's manifest declares no design size and its layouts are not written
 * in design px, so the scaling has nothing to apply and both methods leave the view as laid out.
 */
public final class AutoUtils {

    private AutoUtils() {
    }

    /** Would scale the layout width and height; leaves the view unchanged here. */
    public static void autoSize(View view) {
    }

    /** Would scale size, padding, margins and text size; leaves the view unchanged here. */
    public static void auto(View view) {
    }
}
