/*
 * Moves all children of the frame up or down by a damped, clamped offset while a vertical drag
 * runs at an end the anchor can no longer scroll toward, then animates them back on release.
 * onInterceptTouchEvent decides when to take the gesture from the children, and onTouchEvent turns
 * finger motion into the offset. On release the offset is compared with the trigger distance to
 * pick the listener call. downY, offset and dragging are shared by both touch paths.
 */
package cn.com.solvovex.moac.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout whose content can be pulled past the top or bottom edge of its anchor (the scrolling
 * view inside, the first child unless set). On release the content springs back, and a pull that
 * went far enough calls {@link RefreshListener#fromTop()} or {@link RefreshListener#fromBottom()}.
 * Refresh mode 0 allows the pull from the top only, 1 from the bottom only, 2 both.
 */
public class ElasticLayout extends FrameLayout {

    /**
     * Any refresh mode other than these three values allows no pull in either direction.
     */
    private static final int MODE_TOP = 0;
    private static final int MODE_BOTTOM = 1;
    private static final int MODE_BOTH = 2;

    /**
     * The content moves this fraction of the finger's way.
     */
    private static final float DRAG_RATE = 0.4f;
    private static final long SPRING_BACK_MILLIS = 200;

    public interface RefreshListener {
        void fromTop();

        void fromBottom();
    }

    private RefreshListener refreshListener;
    private int refreshMode = MODE_TOP;
    private View anchorView;
    private final int touchSlop;
    private final float triggerDistance;
    private final float maxDistance;
    private float downY;
    private float offset;
    private boolean dragging;

    public ElasticLayout(Context context) {
        this(context, null);
    }

    public ElasticLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElasticLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop is the platform's minimum movement before a touch counts as a scroll.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the trigger is 100 px and the cap is 240 px of content movement.
        triggerDistance = 50 * density;
        maxDistance = 120 * density;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setRefreshMode(int refreshMode) {
        this.refreshMode = refreshMode;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Ends a refresh: the content goes back to its place if it is still pulled out.
     */
    public void onRefreshComplete() {
        // This does not call the listener; it only clears the drag and animates the children back.
        dragging = false;
        springBack();
    }

    private View anchor() {
        if (anchorView != null) {
            return anchorView;
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View anchor = anchor();
        return (refreshMode == MODE_TOP || refreshMode == MODE_BOTH)
                && (anchor == null || !anchor.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View anchor = anchor();
        return (refreshMode == MODE_BOTTOM || refreshMode == MODE_BOTH)
                && (anchor == null || !anchor.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only a move past the slop in an allowed direction takes the gesture; downY is
                // reset to this point so the offset starts from zero instead of jumping by the
                // slop.
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Returning true on down keeps the later events of the gesture coming here when no
                // child took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - downY) * DRAG_RATE;
                // This reads as (dy > 0 and pulling down not allowed) or (dy < 0 and pulling up
                // not allowed), so a drag toward a blocked edge leaves the content in place.
                if (dy > 0 && !canPullDown() || dy < 0 && !canPullUp()) {
                    dy = 0;
                }
                dragging = true;
                // E.g. at density 2 a finger moved 300 px down gives 120 px of offset; 700 px
                // would give 280, clamped to 240.
                setOffset(Math.max(-maxDistance, Math.min(maxDistance, dy)));
                return true;
            case MotionEvent.ACTION_UP:
                // The offset is saved first because springBack sets it to zero; e.g. 120 px at
                // density 2 passes the 100 px trigger and calls fromTop.
                float released = offset;
                dragging = false;
                springBack();
                if (refreshListener != null) {
                    if (released >= triggerDistance) {
                        refreshListener.fromTop();
                    } else if (released <= -triggerDistance) {
                        refreshListener.fromBottom();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                springBack();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child moves, not only the anchor.
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void springBack() {
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // The offset field becomes zero at once, while the children's translation reaches zero
            // over the animation.
            getChildAt(i).animate().translationY(0).setDuration(SPRING_BACK_MILLIS).start();
        }
    }
}
