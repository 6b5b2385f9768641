/*
 * Animates a RecyclerView so that added items grow out of, and removed items shrink into, a point
 * set through setSrcX and setSrcY. The animate methods queue holders in three pending lists, and
 * adds and moves get their start state at once. runPendingAnimations then starts every queued
 * holder together and moves each into running. The listener in start takes a holder out of running
 * when it ends or is cancelled, and reports dispatchAnimationsFinished once nothing is queued or
 * running.
 */
package cn.com.solvovex.moac.ui.quickentry;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of the quick-entry grid: an inserted item flies out of the source point (srcX,
 * srcY, in the RecyclerView's coordinates) to its cell while growing and fading in; a removed item
 * flies back into the source point while shrinking and fading out. Moves slide; changes are not
 * animated.
 */
public class QuickEntryAnimator extends SimpleItemAnimator {

    /**
     * Milliseconds, applied in start to every remove, move and add.
     */
    private static final long DURATION = 250;

    /**
     * Both are 0 until set. They are read when an add is queued and when a remove starts, so a
     * later change only affects later items.
     */
    private int srcX;
    private int srcY;

    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();
    /**
     * Holders whose animation has started and whose listener has not finished yet; isRunning stays
     * true while any remain.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public void setSrcX(int srcX) {
        this.srcX = srcX;
    }

    public void setSrcY(int srcY) {
        this.srcY = srcY;
    }

    /**
     * The translation that puts the view's centre on the source point.
     */
    private float offsetX(View view) {
        // The centre is left plus half the width: srcX 100, left 300 and width 80 give a centre of
        // 340 and a translation of -240. Scaling uses the pivot, which defaults to the centre, so
        // scale 0 collapses the view onto the point.
        return srcX - (view.getLeft() + view.getWidth() / 2f);
    }

    private float offsetY(View view) {
        return srcY - (view.getTop() + view.getHeight() / 2f);
    }

    /**
     * Undoes every property the add and remove animations change, so a recycled view is not left
     * hidden or displaced.
     */
    private static void reset(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Any animation already on this holder is finished first. Returning true asks the
        // RecyclerView to call runPendingAnimations.
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        View view = holder.itemView;
        view.setTranslationX(offsetX(view));
        view.setTranslationY(offsetY(view));
        view.setAlpha(0);
        view.setScaleX(0);
        view.setScaleY(0);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        endAnimation(holder);
        View view = holder.itemView;
        // The view is on screen at fromX plus its translation, because cancelling a running move
        // leaves its translation in place. For example, fromX 0, toX 120 and translation 30 give
        // delta 90; the view starts at -90 from its new spot, which is still 30 on screen.
        int deltaX = toX - fromX - (int) view.getTranslationX();
        int deltaY = toY - fromY - (int) view.getTranslationY();
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // Nothing is animated. The new holder is reported separately only when it is a different
        // object, so one holder is not reported twice.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Each loop walks a copy because it removes from the pending list as it goes. The holder
        // joins running before it starts, so isRunning never drops to false in between.
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            final View view = holder.itemView;
            pendingRemoves.remove(holder);
            running.add(holder);
            dispatchRemoveStarting(holder);
            start(view.animate()
                    .translationX(offsetX(view)).translationY(offsetY(view))
                    .alpha(0).scaleX(0).scaleY(0), holder, new Runnable() {
                @Override
                public void run() {
                    reset(view);
                    dispatchRemoveFinished(holder);
                }
            });
        }
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingMoves)) {
            pendingMoves.remove(holder);
            running.add(holder);
            dispatchMoveStarting(holder);
            start(holder.itemView.animate().translationX(0).translationY(0), holder, new Runnable() {
                @Override
                public void run() {
                    dispatchMoveFinished(holder);
                }
            });
        }
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            pendingAdds.remove(holder);
            running.add(holder);
            dispatchAddStarting(holder);
            start(holder.itemView.animate()
                    .translationX(0).translationY(0)
                    .alpha(1).scaleX(1).scaleY(1), holder, new Runnable() {
                @Override
                public void run() {
                    dispatchAddFinished(holder);
                }
            });
        }
    }

    private void start(final ViewPropertyAnimator animation, final RecyclerView.ViewHolder holder,
                       final Runnable onEnd) {
        // A view's ViewPropertyAnimator keeps its listener from one animation to the next, so
        // finish clears it. Otherwise a later animation of the same view would rerun this holder's
        // end steps.
        animation.setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            private boolean done;

            @Override
            public void onAnimationCancel(Animator animator) {
                finish();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finish();
            }

            private void finish() {
                // A cancel can report both cancel and end; done makes the end steps run once.
                if (done) {
                    return;
                }
                done = true;
                animation.setListener(null);
                running.remove(holder);
                onEnd.run();
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }
        }).start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // Cancelling a started animation runs its listener's finish, which dispatches its end. The
        // checks below handle holders that are still only queued.
        view.animate().cancel();
        if (pendingRemoves.remove(item)) {
            reset(view);
            dispatchRemoveFinished(item);
        }
        if (pendingAdds.remove(item)) {
            reset(view);
            dispatchAddFinished(item);
        }
        if (pendingMoves.remove(item)) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            dispatchMoveFinished(item);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Queued holders are ended first. running is copied because each cancel removes its holder
        // through the listener.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingMoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !pendingMoves.isEmpty()
                || !running.isEmpty();
    }
}
