/*
 * Image view that draws its picture clipped to a bubble path. The path is rebuilt whenever the
 * size changes and is applied in onDraw. Sizes are given in dp and turned into pixels with the
 * screen density.
 */
package cn.com.solvovex.moac.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The picture of a received chat message, cut to a chat bubble: a rounded rectangle with a small
 * arrow on its left side, level with the sender's avatar.
 */
public class BubbleImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;
    private final float arrowWidth;
    private final float arrowHeight;
    private final float arrowTop;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 these are an 18 px radius, an arrow 18 px wide and 30 px tall, starting 36
        // px from the top.
        radius = 6 * density;
        arrowWidth = 6 * density;
        arrowHeight = 10 * density;
        arrowTop = 12 * density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // The rounded body starts arrowWidth in from the left, leaving that strip for the arrow.
        rect.set(arrowWidth, 0, w, h);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The arrow is added only if the view is at least 22 dp tall. A shorter bubble is just the
        // rounded rectangle.
        if (h >= arrowTop + arrowHeight) {
            path.moveTo(arrowWidth, arrowTop);
            // The tip sits at the left edge, halfway down the arrow.
            path.lineTo(0, arrowTop + arrowHeight / 2);
            path.lineTo(arrowWidth, arrowTop + arrowHeight);
            path.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view no wider than the arrow, or with no height, is drawn without clipping.
        if (getWidth() <= arrowWidth || getHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The canvas is saved and restored so the clip applies only to this drawing.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
