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
        // Reference comparison: reports a change only when a different RectF object is assigned.
        if (paint.mLayoutRect != mRect) {
            paint.mLayoutRect = mRect;
            return true;
        }
        return false;
    }

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object object) {
        if (object != null && object instanceof LayoutRectF) {
            LayoutRectF lr = (LayoutRectF)object;
            RectF r1 = getValue();
            RectF r2 = lr.getValue();
            // Mutual containment means identical edges. RectF.contains() fails on an empty rect,
            // so empty rects never compare equal.
            return r1.contains(r2) && r2.contains(r1);
        }
        return false;
	}
	
	@Override
	public boolean isNeedLayout() {
		return true;
	}
}
