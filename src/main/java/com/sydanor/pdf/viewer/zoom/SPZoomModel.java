/*
 * Holds the current zoom, never below 1, and passes every change and each gesture end to the
 * registered listeners.
 */
package com.sydanor.pdf.viewer.zoom;

import java.util.ArrayList;
import java.util.List;

/**
 * 缩放比例模型：保存当前缩放值并通知监听者
 */
public class SPZoomModel {
    private static final float MIN_ZOOM = 1.0f;
    private float mZoom = 1.0f;
    private final List<SPZoomListener> mListeners = new ArrayList<SPZoomListener>();

    public void addEventListener(SPZoomListener listener) {
        // Duplicates are ignored, so a listener is called once per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeEventListener(SPZoomListener listener) {
        mListeners.remove(listener);
    }

    public float getZoom() {
        return mZoom;
    }

    /** Values below 1 are raised to 1. Listeners hear only real changes. */
    public void setZoom(float zoom) {
        float newZoom = Math.max(MIN_ZOOM, zoom);
        // Example: setZoom(0.5) at zoom 1 clamps to 1, which equals the current value, so no
        // listener is notified.
        if (newZoom == mZoom) {
            return;
        }
        float oldZoom = mZoom;
        mZoom = newZoom;
        // Iterating over a copy lets a listener add or remove listeners during the callback.
        for (SPZoomListener l : new ArrayList<SPZoomListener>(mListeners)) {
            l.zoomChanged(newZoom, oldZoom);
        }
    }

    /** Tells the listeners the zoom gesture has ended. */
    public void commit() {
        // Sent even when the zoom did not change.
        for (SPZoomListener l : new ArrayList<SPZoomListener>(mListeners)) {
            l.commitZoom();
        }
    }
}
