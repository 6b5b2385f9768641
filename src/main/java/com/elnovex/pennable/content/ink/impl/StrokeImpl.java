package com.elnovex.pennable.content.ink.impl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.elnovex.epen.Strokes;
import com.elnovex.pennable.content.ink.Stroke;
import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;

/**
 * A stroke node (type 0). The outline and points stay in the coordinates they were written in
 * (the view's); the transform maps them into the document.
 */
public class StrokeImpl implements Stroke, GraphicsNode {

    private final Path mOutline;

    private final Matrix mTransform = new Matrix();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mStrokeWidth = 1.0f;

    private int mStrokeColor = Color.BLACK;

    private Strokes mStrokeData;

    public StrokeImpl(Path outline) {
        mOutline = outline != null ? outline : new Path();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setTransform(Matrix transform) {
        mTransform.set(transform);
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
    }

    /**
     * The pen points the outline was built from, in the same coordinates as the outline.
     */
    public void setStrokeData(Strokes strokeData) {
        mStrokeData = strokeData;
    }

    /**
     * Draws the stroke on a canvas in document coordinates.
     */
    public void paint(Canvas canvas) {
        canvas.save();
        canvas.concat(mTransform);
        viewPaint(canvas);
        canvas.restore();
    }

    /**
     * Draws the stroke where it was written, in view coordinates.
     */
    public void viewPaint(Canvas canvas) {
        mPaint.setColor(mStrokeColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        canvas.drawPath(mOutline, mPaint);
    }

    @Override
    public int getNodeType() {
        return 0;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    public Path getGlobalOutline() {
        Path outline = new Path(mOutline);
        outline.transform(mTransform);
        return outline;
    }

    public RectF getGlobalGeometryBounds() {
        RectF bounds = new RectF();
        getGlobalOutline().computeBounds(bounds, true);
        return bounds;
    }

    public RectF getGlobalBounds() {
        RectF bounds = getGlobalGeometryBounds();
        float half = mTransform.mapRadius(mStrokeWidth) / 2;
        bounds.inset(-half, -half);
        return bounds;
    }

    @Override
    public RectF getBoundingBox() {
        return getGlobalBounds();
    }
}
