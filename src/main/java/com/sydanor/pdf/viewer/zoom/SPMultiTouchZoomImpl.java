/*
 * Turns two-finger gestures into zoom changes on a shared SPZoomModel. A second finger going down
 * starts a pinch, each move multiplies the zoom by the ratio of the finger distances, and lifting
 * any finger ends the pinch with a commit.
 */
package com.sydanor.pdf.viewer.zoom;

import android.view.MotionEvent;

/**
 * 双指缩放实现：按两指距离的变化比例缩放，范围1到最大缩放倍数
 */
public class SPMultiTouchZoomImpl implements SPMultiTouchZoom {
    private final SPZoomModel mZoomModel;
    private float mLastDistance;
    private boolean mInZoom;
    private boolean mResetLastPoint;
    private float mMaxZoom = 4f;

    public SPMultiTouchZoomImpl(SPZoomModel zoomModel) {
        this.mZoomModel = zoomModel;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // A pinch starts only when the second pointer arrives; a third finger does not restart it.
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            mLastDistance = distance(event);
            mInZoom = true;
            return true;
        }
        if (!mInZoom) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() >= 2) {
            float d = distance(event);
            if (mLastDistance > 0 && d > 0) {
                // Example: at zoom 2, a distance going from 100 to 150 gives 3. The maximum is
                // applied here and the lower bound of 1 by the model.
                float zoom = mZoomModel.getZoom() * d / mLastDistance;
                mZoomModel.setZoom(Math.min(mMaxZoom, zoom));
            }
            // Updating the reference on each move makes the scaling step by step rather than
            // relative to the pinch start.
            mLastDistance = d;
            return true;
        }
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            mInZoom = false;
            // Flags that the next single-finger scroll must restart from a fresh point.
            mResetLastPoint = true;
            mZoomModel.commit();
            return true;
        }
        // Any other event during a pinch is consumed as well.
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public void setMaxZoom(int maxZoom) {
        mMaxZoom = maxZoom;
    }

    @Override
    public boolean isResetLastPointAfterZoom() {
        return mResetLastPoint;
    }

    @Override
    public void setResetLastPointAfterZoom(boolean reset) {
        mResetLastPoint = reset;
    }
}
