/*
 * Wraps a nullable Integer background colour for words; updateDrawState and isNeedLayout both
 * return false, so it changes neither the paint nor the layout.
 */
package com.elnovex.eink.style;

/**
 * 文字背景色属性，不影响排版
 * 
 * 
 */
public class WordBackground implements MetricAffectingAttribute {

    private Integer mColor;

    public WordBackground(Integer color) {
        mColor = color;
    }

    public Integer getValue() {
        return mColor;
    }

    @Override
    public int hashCode() {
        return getValue() == null ? 0 : getValue().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof WordBackground))
            return false;

        WordBackground textSize = (WordBackground) o;
        // Handles null: two null colours are equal, which matches hashCode's 0 for null, and
        // otherwise Integer.equals compares the values.
        return getValue() == null ? textSize.getValue() == null
                : getValue().equals(textSize.getValue());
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
