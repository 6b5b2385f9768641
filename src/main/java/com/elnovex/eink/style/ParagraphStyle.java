package com.elnovex.eink.style;

/**
 * An attribute that applies to a whole paragraph.
 */
public interface ParagraphStyle {

    /**
     * True when a change of this attribute requires relayout.
     */
    boolean isNeedLayout();
}
