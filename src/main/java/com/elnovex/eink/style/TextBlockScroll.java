/*
 * Carries a text block's scroll offset as a value object; updateDrawState and isNeedLayout both
 * return false, so applying it changes neither the paint nor the layout.
 */
package com.elnovex.eink.style;

/**
 * 文字块滚动属性，不影响视图重排
 * 
 */
public class TextBlockScroll implements MetricAffectingAttribute {

    private float mScroll;

    public TextBlockScroll(float scroll) {
        mScroll = scroll;
    }

    public float getValue() {
        return mScroll;
    }

    @Override
    public int hashCode() {
        // Folds -0.0f onto 0.0f so both hash alike, since == in equals treats them as equal.
        return Float.floatToIntBits(getValue() == 0.0f ? 0.0f : getValue());
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof TextBlockScroll))
            return false;

        TextBlockScroll textSize = (TextBlockScroll) o;
        return getValue() == textSize.getValue();
    }

    @Override
    public boolean updateDrawState(InkPaint ds) {
        return false;
    }

    @Override
    public boolean isNeedLayout() {
        return false;
    }

}
