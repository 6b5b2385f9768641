/*
 * A ViewGroup that scrolls its own content sideways to reveal menu children, plus a RecyclerView
 * touch listener that drives it. The layout gives the first child the full width, makes every menu
 * child as tall as that child, and places all children side by side. scrollX, from 0 to the menu
 * width, is how far the menu is revealed. The listener finds the touched row on down, starts a
 * drag once horizontal movement passes the touch slop, moves the row with moveTo, and on release
 * calls settle, which animates through the Scroller and computeScroll. It remembers the one open
 * row so a touch elsewhere can close it.
 */
package cn.com.solvovex.moac.ui.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

/**
 * A list row with a hidden menu: the first child is the row's content and fills the width, the
 * other children are the menu buttons, laid out side by side to the right of it. Swiping the row
 * to the left reveals the menu. The swiping is done by {@link OnSwipeItemTouchListener}, added to
 * the RecyclerView that holds the rows.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Length of the open or close animation in milliseconds.
     */
    private static final int SETTLE_MILLIS = 250;

    /**
     * Animates scrollX for settle; computeScroll copies its current value on each frame.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            LayoutParams lp = main.getLayoutParams();
            // The content's width is forced to the full row width; its height follows its own
            // layout height against the parent's height spec.
            main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = main.getMeasuredHeight();
        }
        // Menu children get exactly the content's height but keep their own widths, so a wider
        // menu only reaches further right.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width), menuHeightSpec);
        }
        // With no children the wanted height is 0.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children go at x 0, then at the content width, and so on; gone children take no
            // space. With width 360 and menus of 80 and 100, the menus sit at 360 to 440 and 440
            // to 540, and fully open is scrollX 180.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Pulls back a scroll that is larger than the current menu width, for instance after a
        // menu child became gone.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /**
     * Counts visible menu children only, matching what onLayout placed. It is 0 for a row with
     * content alone, which keeps the listener from starting a drag on it.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    private boolean isOpen() {
        return getScrollX() > 0;
    }

    private void moveTo(int scrollX) {
        scroller.forceFinished(true);
        // Stopping a running settle first lets the finger take over. The clamp holds the row
        // between closed and fully open.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), scrollX)), 0);
    }

    private void settle(boolean open) {
        scroller.forceFinished(true);
        int target = open ? getMenuWidth() : 0;
        // Animates from the current scrollX by the distance left to the target.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, SETTLE_MILLIS);
        // Asks for a redraw so computeScroll runs and advances the scroller.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends, which stops the redraw loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        scroller.forceFinished(true);
        // The animation is stopped first; otherwise a later computeScroll would move the row away
        // from 0 again.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * Swipes the SwipeItemLayout rows of a RecyclerView. Only one row is open at a time: touching
     * another row closes the open one, and that touch does nothing else.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * How far, in pixels, a finger must move sideways before a touch becomes a swipe.
         */
        private final int touchSlop;
        /**
         * The row under the current gesture, cleared when each gesture ends; openItem instead
         * outlives gestures and is the row left open by the last swipe.
         */
        private SwipeItemLayout touchedItem;
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        private int startScrollX;
        private boolean dragging;
        /**
         * True while a gesture that only closed another row is being consumed, so no click or
         * scroll reaches the list from it.
         */
        private boolean swallowing;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    swallowing = false;
                    downX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // An open row other than the touched one is closed and the whole gesture is
                    // claimed. Touching the open row itself leaves it free to be dragged again.
                    if (openItem != null && openItem != touchedItem && openItem.isOpen()) {
                        openItem.settle(false);
                        openItem = null;
                        touchedItem = null;
                        swallowing = true;
                        return true;
                    }
                    if (touchedItem != null) {
                        // The drag is applied relative to the row's scroll at touch time, so an
                        // open row can be dragged shut.
                        startScrollX = touchedItem.getScrollX();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // Horizontal movement must beat both the slop and the vertical movement.
                        // With slop 16, dx 20 and dy 5 starts a drag, while dx 20 and dy 25 does
                        // not.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                                && touchedItem.getMenuWidth() > 0) {
                            dragging = true;
                            // Moves the origin to where the drag begins, so the row does not jump
                            // by the slop distance.
                            downX = e.getX();
                            ViewParent parent = rv.getParent();
                            if (parent != null) {
                                // Stops an enclosing scrolling parent from taking over the
                                // sideways gesture.
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // An up or cancel seen here means the gesture was never claimed, so nothing
                    // needs settling.
                    touchedItem = null;
                    break;
                default:
                    break;
            }
            // Returning true sends the rest of the gesture to onTouchEvent instead of the child
            // views.
            return dragging || swallowing;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging && touchedItem != null) {
                        // A leftward move (negative dx) raises scrollX and reveals more menu. From
                        // start 0, moving 60 px left gives scrollX 60, which moveTo then clamps.
                        touchedItem.moveTo(startScrollX - (int) (e.getX() - downX));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && touchedItem != null) {
                        // More than half of the menu showing opens it fully on release. With a 180
                        // px menu, scrollX 100 opens and 80 closes.
                        boolean open = touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2;
                        touchedItem.settle(open);
                        // Only a row left open is remembered; closing one clears openItem.
                        openItem = open ? touchedItem : null;
                    }
                    dragging = false;
                    swallowing = false;
                    touchedItem = null;
                    break;
                default:
                    break;
            }
        }

        /**
         * A child's request leaves the listener's state as it is.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
