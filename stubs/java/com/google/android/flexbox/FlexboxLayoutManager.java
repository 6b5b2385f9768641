// Stand-in for the support-library build of Google's flexbox-layout (only an AndroidX build is served): a support RecyclerView layout manager that lays items out left to right in wrapping rows and scrolls vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexWrap = FlexWrap.WRAP;
    private int alignItems = AlignItems.STRETCH;

    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /** Only FlexDirection.ROW is supported. */
    public void setFlexDirection(int flexDirection) {
        // The library also accepts the column and reverse directions; here any value other than
        // ROW throws.
        if (flexDirection != FlexDirection.ROW) {
            throw new IllegalArgumentException("only FlexDirection.ROW is supported: " + flexDirection);
        }
    }

    /** FlexWrap.WRAP starts a new row when an item does not fit; FlexWrap.NOWRAP keeps one row. */
    public void setFlexWrap(int flexWrap) {
        if (flexWrap != FlexWrap.WRAP && flexWrap != FlexWrap.NOWRAP) {
            throw new IllegalArgumentException("unsupported flexWrap: " + flexWrap);
        }
        if (this.flexWrap != flexWrap) {
            this.flexWrap = flexWrap;
            requestLayout();
        }
    }

    /** AlignItems.STRETCH gives wrap-content items the height of their row; FLEX_START keeps their own. */
    public void setAlignItems(int alignItems) {
        if (alignItems != AlignItems.STRETCH && alignItems != AlignItems.FLEX_START) {
            throw new IllegalArgumentException("unsupported alignItems: " + alignItems);
        }
        if (this.alignItems != alignItems) {
            this.alignItems = alignItems;
            requestLayout();
        }
    }

    /** Only JustifyContent.FLEX_START (items packed from the left) is supported. */
    public void setJustifyContent(int justifyContent) {
        if (justifyContent != JustifyContent.FLEX_START) {
            throw new IllegalArgumentException("only JustifyContent.FLEX_START is supported: " + justifyContent);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int x = left;
        int rowHeight = 0;
        List<View> row = new ArrayList<View>();
        // Every adapter item is bound and attached on each layout pass, and none is recycled when
        // off screen. The library fills only the visible area and recycles the rest.
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = outerWidth(view);
            boolean fullRow = !row.isEmpty() && x + width > right;
            // With NOWRAP, items here run past the right edge. The library shrinks them by their
            // flexShrink, which defaults to 1, so that they fit the line.
            if (flexWrap == FlexWrap.WRAP && fullRow) {
                layoutRow(row, left, top, rowHeight);
                top += rowHeight;
                x = left;
                rowHeight = 0;
                row.clear();
            }
            row.add(view);
            x += width;
            rowHeight = Math.max(rowHeight, outerHeight(view));
        }
        layoutRow(row, left, top, rowHeight);
        contentHeight = top + rowHeight + getPaddingBottom();

        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        if (scrollOffset != 0) {
            offsetChildrenVertical(-scrollOffset);
        }
    }

    private void layoutRow(List<View> row, int left, int top, int rowHeight) {
        int x = left;
        for (View view : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Only items without a fixed height are stretched, as in flexbox.
            boolean autoHeight = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT
                    || lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
            if (alignItems == AlignItems.STRETCH && autoHeight && outerHeight(view) < rowHeight) {
                int height = rowHeight - lp.topMargin - lp.bottomMargin
                        - getTopDecorationHeight(view) - getBottomDecorationHeight(view);
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            }
            int width = outerWidth(view);
            layoutDecoratedWithMargins(view, x, top, x + width, top + outerHeight(view));
            x += width;
        }
    }

    private int outerWidth(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        if (consumed != 0) {
            scrollOffset = target;
            offsetChildrenVertical(-consumed);
        }
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }
}
