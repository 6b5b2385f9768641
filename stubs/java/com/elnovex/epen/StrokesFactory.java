// Stand-in for the unserved pen stroke engine (com.elnovex.epen): keeps strokes as point lists and draws them as plain paths.
package com.elnovex.epen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Arrays;

/**
 * Builds one stroke from pen points: records the points and a path through them.
 */
public class StrokesFactory {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mPath = new Path();

    private float[] mPoints = new float[64];

    private int mSize;

    private int mColor = Color.BLACK;

    private float mWidth = 2.0f;

    private final RectF mDirty = new RectF();

    public StrokesFactory() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void setColor(int color) {
        mColor = color;
        mPaint.setColor(color);
    }

    public int getColor() {
        return mColor;
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    public float getWidth() {
        return mWidth;
    }

    public void moveTo(float x, float y, float pressure, long time) {
        rewind();
        mPath.moveTo(x, y);
        add(x, y);
        mDirty.set(x, y, x, y);
    }

    public void lineTo(float x, float y, float pressure, long time) {
        if (mSize == 0) {
            moveTo(x, y, pressure, time);
            return;
        }
        mPath.lineTo(x, y);
        add(x, y);
        mDirty.union(x, y);
    }

    private void add(float x, float y) {
        if (mSize + 2 > mPoints.length) {
            mPoints = Arrays.copyOf(mPoints, mPoints.length * 2);
        }
        mPoints[mSize++] = x;
        mPoints[mSize++] = y;
    }

    /**
     * True until the stroke has moved away from its first point.
     */
    public boolean isEmpty() {
        return mSize < 4;
    }

    public void rewind() {
        mPath.rewind();
        mSize = 0;
        mDirty.setEmpty();
    }

    /**
     * The live path (not a copy).
     */
    public Path getOutlineInternal() {
        return mPath;
    }

    public Path getOutline() {
        return new Path(mPath);
    }

    /**
     * Adds the region touched so far, widened by the stroke width, to dirty.
     */
    public void getDirty(RectF dirty) {
        RectF r = new RectF(mDirty);
        r.inset(-mWidth, -mWidth);
        dirty.union(r);
    }

    /**
     * Appends the current stroke's points to strokes and returns it.
     */
    public Strokes getStrokes(Strokes strokes) {
        if (mSize > 0) {
            strokes.addStroke(Arrays.copyOf(mPoints, mSize));
        }
        return strokes;
    }

    public void draw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mWidth);
        canvas.drawPath(mPath, mPaint);
    }
}
