/*
 * Holds one stroke: its ordered sample points, a color that defaults to black and a pen type that
 * stays 0 until set.
 */
package com.sydanor.pdf.handwriting;

import android.graphics.Color;

import java.util.LinkedList;

/**
 * 一笔笔迹：采样点列表及笔颜色、笔类型
 */
public class SPStrokeTimedPoint {
    private final LinkedList<SPTimedPoint> mTimedPoints = new LinkedList<SPTimedPoint>();
    private int mStrokeColor = Color.BLACK;
    private int mPenType;

    public void add(SPTimedPoint point) {
        mTimedPoints.add(point);
    }

    /**
     * Returns the list itself; SPHandwritingView adds points through it directly rather than
     * through add().
     */
    public LinkedList<SPTimedPoint> getTimedPoints() {
        return mTimedPoints;
    }

    public void clear() {
        mTimedPoints.clear();
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
    }

    public int getPenType() {
        return mPenType;
    }

    public void setPenType(int penType) {
        mPenType = penType;
    }
}
