/*
 * Wraps a nullable Integer style for a text block; it never changes the paint, because
 * updateDrawState returns false, and it never asks for relayout.
 */
package com.elnovex.eink.style;

/**
 * 文字块样式属性，不影响视图重排
 * 
 */
public class TextBlockStyle implements MetricAffectingAttribute {

    private Integer mStyle;

    public TextBlockStyle(Integer style) {
        mStyle = style;
    }

    public Integer getValue() {
        return mStyle;
    }

    @Override
    public int hashCode() {
        // A null style hashes to 0, and equals treats two null styles as equal, so the two methods
        // stay consistent.
        return getValue() == null ? 0 : getValue().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof TextBlockStyle))
            return false;

        TextBlockStyle textSize = (TextBlockStyle) o;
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
