/*
 * Lays out children absolutely. Measuring gives each child an exact size from its layout width or
 * height, or leaves it unconstrained when that value is negative. Layout then puts the child's
 * top-left corner at the x and y in its LayoutParams. The group's own size follows the parent's
 * measure spec, not its children, and children added with other params types are converted, so
 * they start at 0, 0.
 */
package com.elnovex.widget.inkEditor.shapes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places each child at the position and size its LayoutParams give (a text editor over its text
 * box in view coordinates).
 */
public class ScaleLayout extends ViewGroup {

    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cast holds because checkLayoutParams makes addView convert any other params type
            // through generateLayoutParams.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(childSpec(lp.width), childSpec(lp.height));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private static int childSpec(int size) {
        // A negative size such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) lets the child measure
        // itself freely; width 200 gives an EXACTLY spec of 200.
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** Left and top of the child in this layout. */
        public int x;
        public int y;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
