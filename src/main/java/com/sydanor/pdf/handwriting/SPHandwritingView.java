/*
 * Collects finger or stylus strokes over a document page, converting each sampled point to page
 * coordinates through the listener and storing its pen width in page units. A touch sequence
 * builds one SPStrokeTimedPoint in mCurrent; on release a non-empty stroke moves to mStrokes and
 * the redo list is cleared. Undo and redo move whole strokes between mStrokes and mRedoStrokes.
 * Commit, undo, redo and clear each end in changed(), which recomputes the bounding rectangle,
 * redraws and tells the listener whether any strokes remain. onDraw draws the committed strokes
 * first, then the one in progress.
 */
package com.sydanor.pdf.handwriting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;

/**
 * 手写签名板：在文档视图之上记录笔迹。每个点经 OnSignedListener.cvtCoor 换算为页面用户坐标，
 * 与笔宽（页面单位）一起存入 SPTimedPoint，供保存为PDF内容流。
 * A point the listener cannot convert (no page under it yet) is dropped.
 */
public class SPHandwritingView extends View {

    public interface OnSignedListener {
        /** 有笔迹时回调 */
        void onSigned();

        /** 笔迹清空时回调 */
        void onClear();

        /** 将视图坐标就地换算为页面用户坐标，无法换算时返回 false */
        boolean cvtCoor(PointF pt);
    }

    /** 两个采样点之间的最小距离(px) */
    private static final float MIN_POINT_DISTANCE = 2f;

    /**
     * Committed strokes in drawing order; undo takes from the end.
     */
    private final LinkedList<SPStrokeTimedPoint> mStrokes = new LinkedList<SPStrokeTimedPoint>();
    /**
     * Strokes removed by undo, most recent last; emptied when a new stroke is committed or on
     * clear.
     */
    private final LinkedList<SPStrokeTimedPoint> mRedoStrokes = new LinkedList<SPStrokeTimedPoint>();
    /**
     * The stroke being drawn between ACTION_DOWN and ACTION_UP or ACTION_CANCEL, otherwise null.
     */
    private SPStrokeTimedPoint mCurrent;
    private final RectF mDirtyRect = new RectF();
    private final Paint mPaint = new Paint();
    /**
     * Reused buffer that cvtCoor rewrites in place, so no PointF is allocated per point.
     */
    private final PointF mCvt = new PointF();
    private OnSignedListener mListener;
    private int mPenColor = Color.BLACK;
    private float mPenWidth = 3f;
    private float mViewZoom = 1f;
    /**
     * View coordinates of the last accepted point, used by the minimum-distance filter in
     * addPoint.
     */
    private float mLastX;
    private float mLastY;

    public SPHandwritingView(Context context) {
        super(context);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        mListener = listener;
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    public int getPenColor() {
        return mPenColor;
    }

    /** 笔宽(px，屏幕上的宽度) */
    public void setPenWidth(float width) {
        // Zero or negative widths become 1.
        mPenWidth = width > 0 ? width : 1f;
    }

    public float getPenWidth() {
        return mPenWidth;
    }

    /** 页面的实际缩放（每个用户单位的像素数），用于把笔宽换算为页面单位 */
    public void setViewZoom(float zoom) {
        // Replacing zero or negative values with 1 keeps mPenWidth / mViewZoom in addPoint finite.
        mViewZoom = zoom > 0 ? zoom : 1f;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller skip changed() and its
     * listener calls.
     */
    public LinkedList<SPStrokeTimedPoint> getStrokes() {
        return mStrokes;
    }

    /** 所有笔迹点的外接矩形（视图坐标） */
    public RectF getDirtyRect() {
        return mDirtyRect;
    }

    public void doUndoHandwriteInfo() {
        if (mStrokes.isEmpty()) {
            return;
        }
        // Moving the last stroke to the end of the redo list lets redo restore the most recent
        // undo first.
        mRedoStrokes.addLast(mStrokes.removeLast());
        changed();
    }

    public void doRedoHandwriteInfo() {
        if (mRedoStrokes.isEmpty()) {
            return;
        }
        mStrokes.addLast(mRedoStrokes.removeLast());
        changed();
    }

    /**
     * Also drops a stroke in progress, so a following MOVE or UP is ignored.
     */
    public void doClearHandwriteInfo() {
        mStrokes.clear();
        mRedoStrokes.clear();
        mCurrent = null;
        changed();
    }

    private void changed() {
        computeDirtyRect();
        invalidate();
        if (mListener != null) {
            if (mStrokes.isEmpty()) {
                mListener.onClear();
            } else {
                mListener.onSigned();
            }
        }
    }

    /**
     * Union of all point positions in view coordinates, ignoring pen width; with no points it
     * stays empty, all zero.
     */
    private void computeDirtyRect() {
        boolean first = true;
        mDirtyRect.setEmpty();
        for (SPStrokeTimedPoint stroke : mStrokes) {
            for (SPTimedPoint p : stroke.getTimedPoints()) {
                if (first) {
                    // Seeding from the first point keeps the origin of the empty rectangle out of
                    // the union.
                    mDirtyRect.set(p.x, p.y, p.x, p.y);
                    first = false;
                } else {
                    mDirtyRect.union(p.x, p.y);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new SPStrokeTimedPoint();
                mCurrent.setStrokeColor(mPenColor);
                addPoint(x, y, event.getToolType(0), true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    // Batched samples since the previous event are added first, oldest first, so
                    // the stroke keeps their time order.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addPoint(event.getHistoricalX(i), event.getHistoricalY(i), event.getToolType(0), false);
                    }
                    addPoint(x, y, event.getToolType(0), false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrent != null) {
                    // A cancelled gesture adds no final point but keeps what was drawn so far.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        addPoint(x, y, event.getToolType(0), false);
                    }
                    // A stroke whose points were all filtered out or failed conversion is
                    // discarded without notifying the listener.
                    if (!mCurrent.getTimedPoints().isEmpty()) {
                        mStrokes.add(mCurrent);
                        mRedoStrokes.clear();
                        mCurrent = null;
                        changed();
                        break;
                    }
                    mCurrent = null;
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    private void addPoint(float x, float y, int tool, boolean force) {
        LinkedList<SPTimedPoint> points = mCurrent.getTimedPoints();
        // Points closer than MIN_POINT_DISTANCE to the last accepted one are skipped, compared as
        // squares: a move of (1, 1) gives 2 < 4 and is dropped.
        if (!points.isEmpty() && !force) {
            float dx = x - mLastX;
            float dy = y - mLastY;
            if (dx * dx + dy * dy < MIN_POINT_DISTANCE * MIN_POINT_DISTANCE) {
                return;
            }
        }
        mCvt.set(x, y);
        // Without a listener the view coordinates are stored as page coordinates. A failed
        // conversion drops the point and leaves mLastX and mLastY unchanged.
        if (mListener != null && !mListener.cvtCoor(mCvt)) {
            return;
        }
        // a == 0 marks the first point of a stroke; the width is kept in page units.
        int a = points.isEmpty() ? 0 : 2;
        // Width in page units: 3 px at zoom 1.5 stores 2, which drawStroke turns back into 2 times
        // the current zoom in pixels. If every earlier point was dropped, the first accepted one
        // gets a == 0.
        points.add(new SPTimedPoint(x, y, mPenWidth / mViewZoom, mCvt.x, mCvt.y, a, tool));
        mLastX = x;
        mLastY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SPStrokeTimedPoint stroke : mStrokes) {
            drawStroke(canvas, stroke);
        }
        if (mCurrent != null) {
            drawStroke(canvas, mCurrent);
        }
    }

    /**
     * A one-point stroke is drawn as a dot. Each later point adds a line from the previous one,
     * and the round caps and joins set in the constructor smooth the corners.
     */
    private void drawStroke(Canvas canvas, SPStrokeTimedPoint stroke) {
        mPaint.setColor(stroke.getStrokeColor());
        SPTimedPoint last = null;
        for (SPTimedPoint p : stroke.getTimedPoints()) {
            // Each point keeps the width it was drawn with, so a later width change leaves it alone.
            mPaint.setStrokeWidth(p.p * mViewZoom);
            if (last == null) {
                canvas.drawPoint(p.x, p.y, mPaint);
            } else {
                canvas.drawLine(last.x, last.y, p.x, p.y, mPaint);
            }
            last = p;
        }
    }
}
