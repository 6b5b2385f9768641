/*
 * Wraps a RectF of per-edge insets that forces relayout when it changes. TextBlockNodeRI uses it
 * to offset its children and to narrow the width given to paragraphs.
 */
package com.elnovex.eink.style;

import android.graphics.RectF;

public class Padding implements MetricAffectingAttribute {
	
	private final RectF mRect;
	
    public Padding(RectF r) {
    	// Stores the caller's RectF without copying, so later edits to that rect change this
    	// padding.
    	mRect = r;
    }
    
    public RectF getValue() {
        return mRect;
    }

	@Override
	public boolean updateDrawState(InkPaint paint) {
		return false;
	}

	@Override
	public int hashCode() {
		// A null rect hashes to 0.
		return getValue() == null ? 0 : getValue().hashCode();
	}

	@Override
	public boolean equals(Object object) {
        if (object != null && object instanceof Padding) {
            Padding pd = (Padding) object;
            RectF r1 = getValue();
            RectF r2 = pd.getValue();
            // Compares all four insets, so empty rects with equal values compare equal.
            return r1.equals(r2);
        }
        return false;
	}

	@Override
	public boolean isNeedLayout() {
		return true;
	}

}
