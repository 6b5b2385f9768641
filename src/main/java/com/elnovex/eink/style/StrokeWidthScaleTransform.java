/*
 * Wraps a Matrix as an attribute that forces relayout. updateDrawState leaves the paint untouched,
 * and equality is passed to Matrix.equals on the two held matrices.
 */
package com.elnovex.eink.style;

import android.graphics.Matrix;

public class StrokeWidthScaleTransform implements MetricAffectingAttribute {
    /**
     * Holds the caller's Matrix without copying it, so edits to that matrix change this attribute.
     */
    private final Matrix mMatrix;
    
    public StrokeWidthScaleTransform(Matrix matrix) {
    	mMatrix = matrix;
    }

    public Matrix getValue() {
        return mMatrix;
    }
    @Override
    public boolean updateDrawState(InkPaint paint) {
        return false;
    }

	@Override
	public int hashCode() {
		// A null matrix hashes to 0.
		return getValue() == null ? 0 : getValue().hashCode();
	}

	@Override
	public boolean equals(Object object) {
        if (object != null && object instanceof StrokeWidthScaleTransform) {
        	StrokeWidthScaleTransform sst = (StrokeWidthScaleTransform) object;
            if (getValue().equals(sst.getValue())) {
                return true;
            }
            return false;
        }
        return false;
	}

	@Override
	public boolean isNeedLayout() {
		return true;
	}

}
