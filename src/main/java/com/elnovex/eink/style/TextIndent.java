/*
 * Paragraph-level indent amount held as a float; isNeedLayout returns true, so changing it
 * requires relayout.
 */
package com.elnovex.eink.style;

/**
 * 缩进属性
 * 
 * 
 */
public class TextIndent implements ParagraphStyle {

    private float mIndent;

    public TextIndent(float indent) {
        mIndent = indent;
    }

    public float getValue() {
        return mIndent;
    }

    @Override
    public int hashCode() {
        // Maps -0.0f onto 0.0f so the two values, equal under == in equals, share one hash.
        return Float.floatToIntBits(getValue() == 0.0f ? 0.0f : getValue());
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof TextIndent))
            return false;

        TextIndent textSize = (TextIndent) o;
        return getValue() == textSize.getValue();
    }

    @Override
    public boolean isNeedLayout() {
        return true;
    }

}
