// Stand-in for the unserved TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout): a FrameLayout around one scrolling child with pull-down refresh, pull-up/auto load-more, a header and a footer.
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * Pull-down refresh and pull-up load-more work by resizing a header or footer holder and shifting
 * the wrapped child with translationY; a released pull that reaches the normal height calls
 * onRefresh or onLoadMore, and the finish methods animate the holder back to zero.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;
    /** Finger distance is halved, so pulling feels heavier than scrolling. */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 250;

    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    private IHeaderView mHeadView;
    private IBottomView mBottomView;
    private RefreshListenerAdapter mRefreshListener;

    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final float mBottomHeight;
    private final float mMaxBottomHeight;
    private final int mTouchSlop;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = false;

    private boolean isRefreshing;
    private boolean isLoadingMore;

    private int dragMode = DRAG_NONE;
    private float downY;
    private float headOffset;
    private float bottomOffset;
    private ValueAnimator headAnimator;
    private ValueAnimator bottomAnimator;

    private RecyclerView watchedRecyclerView;
    private final RecyclerView.OnScrollListener autoLoadScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && autoLoadMore && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Heights are fixed in this stub: 60 dp normal and 120 dp at most for both header and
        // footer. The layout attributes that the library reads from attrs are ignored here, and
        // attrs only reaches FrameLayout.
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mHeadHeight = 60 * density;
        mMaxHeadHeight = 120 * density;
        mBottomHeight = 60 * density;
        mMaxBottomHeight = 120 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeadLayout = new FrameLayout(context);
        addView(mHeadLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        mBottomLayout = new FrameLayout(context);
        addView(mBottomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        setHeaderView(new SinaRefreshView(context));
        setBottomView(new LoadingView(context));
    }

    // ---------------------------------------------------------------- settings

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        mHeadLayout.removeAllViews();
        mHeadLayout.addView(headerView.getView(), new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHeadView = headerView;
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) {
            return;
        }
        mBottomLayout.removeAllViews();
        mBottomLayout.addView(bottomView.getView(), new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBottomView = bottomView;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * Accepted and ignored: the fling bounce it switches is only a visual effect, which this
     * layout does not draw; refresh and load-more do not depend on it.
     */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    /** When on, scrolling a RecyclerView child to its end starts load-more without a pull. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        // Only a RecyclerView child gets the scroll listener in this stub, so with any other child
        // auto load-more never starts. The library also detects the end of list, scroll and web
        // views.
        watchChild();
    }

    // ---------------------------------------------------------------- refresh / load more

    /** Opens the header and calls onRefresh, as a pull-down would (posted, like the original). */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                beginRefresh();
            }
        });
    }

    public void finishRefreshing() {
        if (!isRefreshing && headOffset == 0) {
            return;
        }
        isRefreshing = false;
        if (mHeadView != null) {
            mHeadView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                    animateHeadTo(0, true);
                }
            });
        } else {
            animateHeadTo(0, true);
        }
    }

    public void finishLoadmore() {
        if (!isLoadingMore && bottomOffset == 0) {
            return;
        }
        isLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.onFinish();
        }
        animateBottomTo(0, true);
    }

    private void beginRefresh() {
        if (isRefreshing || isLoadingMore) {
            return;
        }
        isRefreshing = true;
        animateHeadTo(mHeadHeight, false);
        if (mHeadView != null) {
            mHeadView.startAnim(mMaxHeadHeight, mHeadHeight);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!enableLoadmore || isLoadingMore || isRefreshing) {
            return;
        }
        isLoadingMore = true;
        animateBottomTo(mBottomHeight, false);
        if (mBottomView != null) {
            mBottomView.startAnim(mMaxBottomHeight, mBottomHeight);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onLoadMore(this);
        }
    }

    // ---------------------------------------------------------------- child and offsets

    /** The wrapped content: the first child that is not the header or footer holder. */
    private View getChildView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeadLayout && child != mBottomLayout) {
                return child;
            }
        }
        return null;
    }

    private void watchChild() {
        View child = getChildView();
        RecyclerView recyclerView = child instanceof RecyclerView ? (RecyclerView) child : null;
        if (recyclerView == watchedRecyclerView) {
            return;
        }
        if (watchedRecyclerView != null) {
            watchedRecyclerView.removeOnScrollListener(autoLoadScrollListener);
        }
        watchedRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(autoLoadScrollListener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchChild();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchChild();
    }

    private void setHeadOffset(float offset) {
        headOffset = offset;
        mHeadLayout.getLayoutParams().height = (int) offset;
        mHeadLayout.requestLayout();
        View child = getChildView();
        if (child != null) {
            child.setTranslationY(offset - bottomOffset);
        }
    }

    private void setBottomOffset(float offset) {
        bottomOffset = offset;
        mBottomLayout.getLayoutParams().height = (int) offset;
        mBottomLayout.requestLayout();
        View child = getChildView();
        if (child != null) {
            child.setTranslationY(headOffset - offset);
        }
    }

    private void animateHeadTo(float target, final boolean resetAtEnd) {
        if (headAnimator != null) {
            headAnimator.cancel();
        }
        headAnimator = ValueAnimator.ofFloat(headOffset, target);
        headAnimator.setDuration(ANIM_DURATION);
        headAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeadOffset((Float) animation.getAnimatedValue());
            }
        });
        headAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (resetAtEnd && !isRefreshing && mHeadView != null) {
                    mHeadView.reset();
                }
            }
        });
        headAnimator.start();
    }

    private void animateBottomTo(float target, final boolean resetAtEnd) {
        if (bottomAnimator != null) {
            bottomAnimator.cancel();
        }
        bottomAnimator = ValueAnimator.ofFloat(bottomOffset, target);
        bottomAnimator.setDuration(ANIM_DURATION);
        bottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBottomOffset((Float) animation.getAnimatedValue());
            }
        });
        bottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (resetAtEnd && !isLoadingMore && mBottomView != null) {
                    mBottomView.reset();
                }
            }
        });
        bottomAnimator.start();
    }

    // ---------------------------------------------------------------- touch

    private boolean canChildScrollUp() {
        View child = getChildView();
        return child != null && child.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        View child = getChildView();
        return child != null && child.canScrollVertically(1);
    }

    /** Decides from the vertical move dy whether a pull starts; returns true if it does. */
    private boolean startDragIfPulled(float dy) {
        if (isRefreshing || isLoadingMore) {
            return false;
        }
        if (dy > mTouchSlop && enableRefresh && !canChildScrollUp()) {
            dragMode = DRAG_DOWN;
        } else if (dy < -mTouchSlop && enableLoadmore && !canChildScrollDown()) {
            dragMode = DRAG_UP;
        } else {
            return false;
        }
        if (headAnimator != null) {
            headAnimator.cancel();
        }
        if (bottomAnimator != null) {
            bottomAnimator.cancel();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE && startDragIfPulled(ev.getY() - downY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dragMode == DRAG_NONE && !startDragIfPulled(dy)) {
                    return true;
                }
                if (dragMode == DRAG_DOWN) {
                    float offset = Math.max(0, Math.min(mMaxHeadHeight, dy * DRAG_RATE));
                    setHeadOffset(offset);
                    if (mHeadView != null) {
                        mHeadView.onPullingDown(offset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                    }
                } else if (dragMode == DRAG_UP) {
                    float offset = Math.max(0, Math.min(mMaxBottomHeight, -dy * DRAG_RATE));
                    setBottomOffset(offset);
                    if (mBottomView != null) {
                        mBottomView.onPullingUp(offset / mBottomHeight, mMaxBottomHeight, mBottomHeight);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int mode = dragMode;
                dragMode = DRAG_NONE;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mode == DRAG_DOWN) {
                    if (released && headOffset >= mHeadHeight) {
                        beginRefresh();
                    } else {
                        if (mHeadView != null) {
                            mHeadView.onPullReleasing(headOffset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                        }
                        animateHeadTo(0, true);
                    }
                } else if (mode == DRAG_UP) {
                    if (released && bottomOffset >= mBottomHeight) {
                        startLoadMore();
                    } else {
                        if (mBottomView != null) {
                            mBottomView.onPullReleasing(bottomOffset / mBottomHeight, mMaxBottomHeight, mBottomHeight);
                        }
                        animateBottomTo(0, true);
                    }
                }
                return true;
            }
            default:
                return true;
        }
    }
}
