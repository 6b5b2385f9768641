// Stand-in for the support-library build of Google's flexbox-layout (only an AndroidX build is served): a ViewGroup that lays its children out left to right in wrapping rows.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Children run left to right and wrap to a new row when the width is used up (flexWrap wrap,
 * flexDirection row, justifyContent flex_start). Wrap-content children are stretched to the
 * height of their row (alignItems stretch). The layout's own XML attributes are not read.
 */
public class FlexboxLayout extends ViewGroup {

    /** The first child index of each row, then the child count as the end mark. */
    private final List<Integer> rowStarts = new ArrayList<Integer>();
    private final List<Integer> rowHeights = new ArrayList<Integer>();

    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        rowStarts.clear();
        rowHeights.clear();
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This layout always wraps, whereas the library's FlexboxLayout defaults to nowrap
            // unless flexWrap is set.
            if (rowStarts.isEmpty() || (rowWidth > 0 && rowWidth + width > maxRowWidth)) {
                if (!rowStarts.isEmpty()) {
                    rowHeights.add(rowHeight);
                }
                rowStarts.add(i);
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += width;
            rowHeight = Math.max(rowHeight, height);
            widest = Math.max(widest, rowWidth);
        }
        if (!rowStarts.isEmpty()) {
            rowHeights.add(rowHeight);
        }
        rowStarts.add(childCount);

        int totalHeight = 0;
        for (int r = 0; r < rowHeights.size(); r++) {
            stretchRow(rowStarts.get(r), rowStarts.get(r + 1), rowHeights.get(r));
            totalHeight += rowHeights.get(r);
        }

        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private void stretchRow(int start, int end, int rowHeight) {
        for (int i = start; i < end; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            boolean autoHeight = lp.height == LayoutParams.WRAP_CONTENT || lp.height == LayoutParams.MATCH_PARENT;
            int height = rowHeight - lp.topMargin - lp.bottomMargin;
            if (autoHeight && child.getMeasuredHeight() < height) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int row = 0; row < rowHeights.size(); row++) {
            int x = getPaddingLeft();
            for (int i = rowStarts.get(row); i < rowStarts.get(row + 1) && i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = x + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                x = left + child.getMeasuredWidth() + lp.rightMargin;
            }
            top += rowHeights.get(row);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get plain MarginLayoutParams, so child flex attributes such as layout_flexGrow
        // or layout_wrapBefore are not read. The library builds its own
        // FlexboxLayout.LayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
