/*
 * Reports scrolls of the view as x and y offsets, and zoom changes with the new and old values.
 */
package com.sydanor.pdf.viewer;

/**
 * 视图滚动和缩放回调
 */
public interface OnViewMovedListener {
    void onViewMoved(int scrollByX, int scrollByY);

    void onViewZoomChanged(float newZoom, float oldZoom);
}
