/*
 * Receives each zoom change with the old value, and a commit when a zoom gesture ends.
 */
package com.sydanor.pdf.viewer.zoom;

/**
 * 缩放监听：缩放中回调zoomChanged，缩放结束回调commitZoom
 */
public interface SPZoomListener {
    void zoomChanged(float newZoom, float oldZoom);

    void commitZoom();
}
