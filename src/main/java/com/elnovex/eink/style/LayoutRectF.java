/*
 * Wraps the rectangle a node is laid out in. A change forces relayout, and applying it stores this
 * same RectF instance in the paint.
 */
package com.elnovex.eink.style;

import android.graphics.RectF;

public class LayoutRectF implements MetricAffectingAttribute {
    private final RectF mRect;
    
    public LayoutRectF(RectF rect) {
        mRect = rect;
    }
    
    public RectF getValue() {
        return mRect;
    }

    @Override
    public boolean updateDrawState(InkPaint paint) {
        // The comparison is by reference, so a different RectF with equal edges still counts as a
        // change and returns true.
        if (paint.mLayoutRect != mRect) {
            paint.mLayoutRect = mRect;
            return true;
        }
        return false;
    }

	@Override
	public int hashCode() {
		// A null rect hashes to 0.
		return getValue() == null ? 0 : getValue().hashCode();
	}

	@Override
	public boolean equals(Object object) {
        if (object != null && object instanceof LayoutRectF) {
            LayoutRectF lr = (LayoutRectF)object;
            RectF r1 = getValue();
            RectF r2 = lr.getValue();
            // Equal rects have identical edges; empty rects compare by their edges as well.
            return r1 == r2 || (r1.left == r2.left && r1.top == r2.top
                    && r1.right == r2.right && r1.bottom == r2.bottom);
        }
        return false;
	}
	
	@Override
	public boolean isNeedLayout() {
		return true;
	}
}
