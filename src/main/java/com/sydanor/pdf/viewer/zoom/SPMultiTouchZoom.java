package com.sydanor.pdf.viewer.zoom;

import android.view.MotionEvent;

/**
 * 双指缩放手势
 */
public interface SPMultiTouchZoom {
    /** True when the event was part of a pinch and is consumed. */
    boolean onTouchEvent(MotionEvent event);

    void setMaxZoom(int maxZoom);

    /** True after a pinch, until cleared: the single-finger scroll must restart from the next point. */
    boolean isResetLastPointAfterZoom();

    void setResetLastPointAfterZoom(boolean reset);
}
