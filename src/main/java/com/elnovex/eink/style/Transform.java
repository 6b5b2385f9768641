/*
 * Holds an android.graphics.Matrix as a layout-affecting attribute: isNeedLayout returns true, yet
 * updateDrawState returns false and leaves the paint untouched. Equality and hashing delegate to
 * the Matrix.
 */
package com.elnovex.eink.style;

import android.graphics.Matrix;

public class Transform implements MetricAffectingAttribute {
    private final Matrix mMatrix;

    public Transform(Matrix matrix) {
        // The matrix is kept by reference, so later changes the caller makes to it show through
        // getValue.
        mMatrix = matrix;
    }

    public Matrix getValue() {
        return mMatrix;
    }

    @Override
    public int hashCode() {
        return getValue() == null ? 0 : getValue().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Transform))
            return false;

        Transform matrix = (Transform) o;
        return getValue().equals(matrix.getValue());
    }

    @Override
    public boolean isNeedLayout() {
        return true;
    }

    @Override
    public boolean updateDrawState(InkPaint ds) {
        return false;
    }
}
