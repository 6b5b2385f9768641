/*
 * Draws one selection frame as a Drawable. The constructor fixes the frame's bounds and a gray
 * dashed one-pixel outline paint, and draw strokes exactly those bounds. Alpha and colour filter
 * changes go to the same paint.
 */
package com.elnovex.widget.inkEditor.selection;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The mark drawn around a selected node: a dashed frame, in view coordinates.
 */
public class SelectionItem extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectionItem(RectF bounds) {
        Rect rect = new Rect();
        // roundOut grows the rectangle outward to whole pixels, so the frame still encloses every
        // fractional edge; for example, left 10.4 becomes 10 and right 20.2 becomes 21.
        bounds.roundOut(rect);
        setBounds(rect);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1.0f);
        mPaint.setColor(Color.GRAY);
        mPaint.setPathEffect(new DashPathEffect(new float[] {6.0f, 4.0f}, 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
