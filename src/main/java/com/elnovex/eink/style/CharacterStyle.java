package com.elnovex.eink.style;

/**
 * An attribute that changes how characters are drawn.
 */
public interface CharacterStyle {

    /**
     * Applies the attribute to the paint; returns true when the paint changed.
     */
    boolean updateDrawState(InkPaint paint);

    /**
     * True when a change of this attribute requires relayout.
     */
    boolean isNeedLayout();
}
