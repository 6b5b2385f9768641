package com.elnovex.eink.data;

/**
 * A node of the ink document tree. Attributes are kept one per class (see AttributeSet).
 */
public interface GraphicsNode {

    GraphicsNode getParent();

    <T> T getAttribute(Class<T> kind);

    void setAttribute(Object attribute);
}
