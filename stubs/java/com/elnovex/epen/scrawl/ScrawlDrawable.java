// Stand-in for the unserved pen stroke engine (com.elnovex.epen): keeps strokes as point lists and draws them as plain paths.
package com.elnovex.epen.scrawl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.elnovex.epen.Strokes;
import com.elnovex.epen.StrokesFactory;
import com.elnovex.epen.StrokesRenderer;

/**
 * Turns touch events into one stroke at a time, shows it through getDrawable(), and reports
 * start, move and end to the listener.
 */
public class ScrawlDrawable {

    private final StrokesFactory mFactory = new StrokesFactory();

    private Scrawl.HandwritingEventListener mListener;

    private boolean mDrawing;

    private int mPentip;

    private View mView;

    private final Drawable mDrawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (mDrawing) {
                mFactory.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            mFactory.getPaint().setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mFactory.getPaint().setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public ScrawlDrawable(Context context, boolean markSelection, int layer) {
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setHandwritingEventListener(Scrawl.HandwritingEventListener listener) {
        mListener = listener;
    }

    public void setPentip(int pentip) {
        mPentip = pentip;
    }

    public void setColor(int color) {
        mFactory.setColor(color);
    }

    public void setStrokeWidth(float width) {
        mFactory.setWidth(width);
    }

    public void setAutoSelect() {
    }

    public boolean onTouch(View view, MotionEvent event) {
        mView = view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (dispatchStrokeStart(event) == 1) {
                    return true;
                }
                mFactory.moveTo(event.getX(), event.getY(), event.getPressure(), event.getEventTime());
                mDrawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDrawing) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    mFactory.lineTo(event.getHistoricalX(i), event.getHistoricalY(i),
                            event.getHistoricalPressure(i), event.getHistoricalEventTime(i));
                }
                mFactory.lineTo(event.getX(), event.getY(), event.getPressure(), event.getEventTime());
                dispatchPenMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDrawing) {
                    return false;
                }
                mFactory.lineTo(event.getX(), event.getY(), event.getPressure(), event.getEventTime());
                finishStroke();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * Ends the stroke in progress, if any, as if the pen were lifted.
     */
    public void stopCurrentStroke() {
        if (mDrawing) {
            finishStroke();
            invalidate();
        }
    }

    private void finishStroke() {
        Strokes strokes = mFactory.getStrokes(new Strokes());
        StrokesRenderer renderer = new StrokesRenderer(strokes, mFactory.getColor(), mFactory.getWidth());
        dispatchStrokeEnd(renderer);
        mDrawing = false;
        mFactory.rewind();
    }

    private void invalidate() {
        if (mView != null) {
            mView.invalidate();
        }
    }

    protected int dispatchStrokeStart(MotionEvent downEvent) {
        return mListener != null ? mListener.onStrokeStart(downEvent) : 0;
    }

    protected int dispatchPenMove(MotionEvent moveEvent) {
        return mListener != null ? mListener.onPenMove(moveEvent) : 0;
    }

    protected int dispatchStrokeEnd(StrokesRenderer renderData) {
        return mListener != null ? mListener.onStrokeEnd(renderData) : 0;
    }

    public void dispose() {
        mListener = null;
        mView = null;
        mDrawing = false;
        mFactory.rewind();
    }
}
