/*
 * Animates a spinner by redrawing about every 16 ms, taking each frame's phase from the wall clock
 * rather than from a frame count. The frame runnable starts when the view is attached or becomes
 * visible and reposts itself only while the view is shown. Each start first removes any pending
 * frame, so only one loop runs. onDraw derives the turn fraction from elapsed time and draws
 * either an arc or a ring of dots with the shared paint, whose alpha it restores afterward.
 */
package cn.com.solvovex.moac.ui.customviews.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinner that keeps turning while it is shown. Indicator 0 draws a turning arc, any other value
 * a ring of eight dots whose brightness runs round.
 */
public class LoadingView extends View {

    private static final int DOT_COUNT = 8;
    private static final long FRAME_MILLIS = 16;
    /**
     * One full turn takes this long.
     */
    private static final long TURN_MILLIS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * 0 selects the arc; any other value selects the dots.
     */
    private int indicator;
    /**
     * Negative until the first draw sets it, so the phase starts at zero on the first frame.
     */
    private long startTime = -1;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            // Reposting stops once the view or an ancestor is hidden or the view is detached;
            // attaching or becoming visible starts it again.
            if (isShown()) {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setIndicator(int indicator) {
        this.indicator = indicator;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // 36 dp is the wanted size; resolveSize keeps it unless the parent sets an exact size or a
        // smaller limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach or visibility change from starting a second loop.
        removeCallbacks(frame);
        post(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(frame);
        // The loop restarts only when the changed view becomes visible and this view is attached.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            post(frame);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        // E.g. 2350 ms after the first draw the fraction is 350 / 1000 = 0.35.
        float turn = ((now - startTime) % TURN_MILLIS) / (float) TURN_MILLIS;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The colour's own alpha is the base the dots scale from, and it is put back after they
        // are drawn.
        int alpha = Color.alpha(paint.getColor());
        if (indicator == 0) {
            float stroke = size / 10f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            // Insetting by the stroke keeps the arc inside the bounds; e.g. a 72 px size gives a
            // 7.2 px stroke and a 28.8 px radius, with the 270 degree arc starting at 126 degrees
            // when the fraction is 0.35.
            float r = size / 2f - stroke;
            rect.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(rect, turn * 360f, 270f, false, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            float dotRadius = size / 12f;
            float r = size / 2f - dotRadius;
            int head = (int) (turn * DOT_COUNT);
            for (int i = 0; i < DOT_COUNT; i++) {
                // The head dot is full, the ones behind it fade out.
                int behind = (head - i + DOT_COUNT) % DOT_COUNT;
                // With a fraction of 0.35 the head is dot 2: dot 2 gets 8/8 of the alpha, dot 1
                // gets 7/8, and dot 3, seven places behind, gets 1/8; integer division rounds
                // down.
                paint.setAlpha(alpha * (DOT_COUNT - behind) / DOT_COUNT);
                // Dot 0 sits at the top and the index grows clockwise.
                double angle = 2 * Math.PI * i / DOT_COUNT - Math.PI / 2;
                canvas.drawCircle(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)),
                        dotRadius, paint);
            }
            // The shared paint gets back its base alpha so the next frame reads the original value
            // at its start.
            paint.setAlpha(alpha);
        }
    }
}
