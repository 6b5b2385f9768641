// Stand-in for the unserved SwipeMenuLayout library: a row whose first child is the content and whose other children are menu buttons revealed by swiping left.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public class SwipeMenuLayout extends ViewGroup {
    /** The layout whose menu is open, if any; only one is open at a time. */
    private static SwipeMenuLayout mViewCache;
    /** Set while a finger is down on any SwipeMenuLayout, so a second finger elsewhere is ignored. */
    private static boolean isTouching;

    private int mScaledTouchSlop;
    private int mRightMenuWidths;
    private float mDownX;
    private float mLastX;
    private boolean isSwiping;
    private boolean isUnMoved;
    /** Set for a gesture that started by closing another layout's menu; it swipes nothing. */
    private boolean iosInterceptFlag;
    private boolean mOwnsTouch;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        super(context);
        init(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return mViewCache;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setClickable(true);
        mRightMenuWidths = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight), MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(widthSpec, menuHeightSpec);
            mRightMenuWidths += menu.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
            left = cl + content.getMeasuredWidth() + lp.rightMargin;
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(left, top, left + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
            left += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isSwiping = false;
                isUnMoved = true;
                iosInterceptFlag = false;
                if (isTouching) {
                    return false;
                }
                isTouching = true;
                mOwnsTouch = true;
                mDownX = mLastX = ev.getRawX();
                if (mViewCache != null && mViewCache != this) {
                    mViewCache.smoothClose();
                    iosInterceptFlag = true;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (iosInterceptFlag) {
                    break;
                }
                float gap = mLastX - ev.getRawX();
                if (Math.abs(gap) > 10 || Math.abs(getScrollX()) > 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (Math.abs(ev.getRawX() - mDownX) > mScaledTouchSlop) {
                    isUnMoved = false;
                }
                scrollBy((int) gap, 0);
                if (getScrollX() < 0) {
                    scrollTo(0, 0);
                } else if (getScrollX() > mRightMenuWidths) {
                    scrollTo(mRightMenuWidths, 0);
                }
                mLastX = ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(ev.getRawX() - mDownX) > mScaledTouchSlop) {
                    isSwiping = true;
                }
                if (!iosInterceptFlag) {
                    if (getScrollX() > mRightMenuWidths * 0.4f) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                }
                if (mOwnsTouch) {
                    isTouching = false;
                    mOwnsTouch = false;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A horizontal drag belongs to the layout, not to the child under the finger.
                if (Math.abs(ev.getRawX() - mDownX) > mScaledTouchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while the menu is open only closes the menu.
                if (getScrollX() > mScaledTouchSlop && ev.getX() < getWidth() - getScrollX()) {
                    if (isUnMoved) {
                        smoothClose();
                    }
                    return true;
                }
                if (isSwiping) {
                    return true;
                }
                break;
            default:
                break;
        }
        if (iosInterceptFlag) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void smoothExpand() {
        mViewCache = this;
        animateTo(mRightMenuWidths);
    }

    public void smoothClose() {
        if (mViewCache == this) {
            mViewCache = null;
        }
        animateTo(0);
    }

    public void quickClose() {
        if (mViewCache == this) {
            mViewCache = null;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        scrollTo(0, 0);
    }

    private void animateTo(int x) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mViewCache == this) {
            quickClose();
        }
        if (mOwnsTouch) {
            isTouching = false;
            mOwnsTouch = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
