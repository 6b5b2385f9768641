/*
 * Paragraph attribute that records which indent kind applies, using one of the INDENT_ constants;
 * equality and hashing both use the int type, and isNeedLayout returns true.
 */
package com.elnovex.eink.style;

/**
 * 缩进样式：首行缩进、悬挂缩进、左缩进、右缩进
 * 
 * 
 */
public class TextIndentType implements ParagraphStyle {

    public static final int INDENT_FIRSTLINE = 1; //首行缩进
    public static final int INDENT_HANGING = 2; //悬挂缩进
    public static final int INDENT_LEFT = 3; //左缩进
    public static final int INDENT_RIGHT = 4; //右缩进

    private int mType;

    /**
     * The value is stored unchecked, so an int outside 1 to 4 is kept as given.
     */
    public TextIndentType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        return getType();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof TextIndentType))
            return false;

        TextIndentType type = (TextIndentType) o;
        return getType() == type.getType();
    }

    @Override
    public boolean isNeedLayout() {
        return true;
    }

}
