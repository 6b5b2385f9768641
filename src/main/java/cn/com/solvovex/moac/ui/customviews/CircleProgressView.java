/*
 * Draws a ring arc whose length follows the pull fraction and which turns in place while the
 * refresh runs, serving as the header of a pull-to-refresh layout. The layout's callbacks move it
 * through pull, release, spin and finish. progress and startAngle are the only state onDraw reads,
 * and the spin runnable advances startAngle on the main thread only while running is set.
 */
package cn.com.solvovex.moac.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * Pull-down header of a TwinklingRefreshLayout: a ring that fills as the user pulls and turns
 * while the refresh runs.
 */
public class CircleProgressView extends View implements IHeaderView {

    private static final long FRAME_MILLIS = 16;
    /**
     * At 10 degrees per 16 ms frame a full turn takes 36 frames, about 0.58 s.
     */
    private static final float DEGREES_PER_FRAME = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * 0..1 while pulling: how much of the ring is drawn.
     */
    private float progress;
    private float startAngle;
    private boolean running;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // The modulo keeps the angle below 360; e.g. 355 plus 10 gives 5.
            startAngle = (startAngle + DEGREES_PER_FRAME) % 360f;
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#3F9FE0"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // A new pull cancels any spin left from a refresh and restarts the arc at -90 degrees, the
        // top of the ring, so it grows clockwise from twelve o'clock.
        stopSpin();
        progress = Math.max(0f, Math.min(1f, fraction));
        startAngle = -90f;
        invalidate();
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Once spinning, release callbacks would shrink the arc under the spin, so they are
        // ignored until the spin stops.
        if (!running) {
            progress = Math.max(0f, Math.min(1f, fraction));
            invalidate();
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        // A fixed 288 degree arc spins during refresh; the running check keeps a second call from
        // posting a second runnable, which would double the speed.
        progress = 0.8f;
        if (!running) {
            running = true;
            post(spin);
        }
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // The arc stays as last drawn when the spin stops; only reset clears it.
        stopSpin();
        if (animEndListener != null) {
            animEndListener.onAnimEnd();
        }
    }

    @Override
    public void reset() {
        stopSpin();
        progress = 0f;
        startAngle = -90f;
        invalidate();
    }

    private void stopSpin() {
        running = false;
        // Both steps together end the loop: a queued frame is removed, and a frame that still runs
        // sees running false and does not repost.
        removeCallbacks(spin);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSpin();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress <= 0f) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The radius is at most 12 dp and shrinks so the stroke fits the view; e.g. density 2 in a
        // 100 by 40 px view gives min(24, 20 - 6) = 14 px.
        float r = Math.min(12 * density, Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth());
        if (r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(rect, startAngle, 360f * progress, false, paint);
    }
}
