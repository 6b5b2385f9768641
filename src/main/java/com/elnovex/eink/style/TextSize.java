/*
 * Font-size attribute: updateDrawState sets the InkPaint's size only when Helper.equals, given
 * TOLERATE, reports the sizes as different, and returns true in that case; isNeedLayout returns
 * true.
 */
package com.elnovex.eink.style;

import com.elnovex.eink.util.Helper;

public class TextSize implements MetricAffectingAttribute {

    private static final float TOLERATE = 1.0f;

    private final float mTextSize;

    public TextSize(float size) {
        mTextSize = size;
    }

    public float getValue() {
        return mTextSize;
    }

    @Override
    public boolean updateDrawState(InkPaint ds) {
        boolean changed = false;
        if (!Helper.equals(ds.getTextSize(), mTextSize, TOLERATE)) {
            ds.setTextSize(mTextSize);
            changed = true;
        }

        return changed;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(mTextSize == 0.0f ? 0.0f : mTextSize);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof TextSize))
            return false;

        TextSize textSize = (TextSize) o;
        // Equality is exact on the float, unlike the tolerant check in updateDrawState; -0.0f and
        // 0.0f compare equal, and hashCode folds them to one value.
        return getValue() == textSize.getValue();
    }

    @Override
    public boolean isNeedLayout() {
        return true;
    }
}
