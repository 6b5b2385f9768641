/*
 * Base node holding attributes in an AttributeSet and a parent link. Only code in this package,
 * such as NodeSequenceImpl, assigns that link.
 */
package com.elnovex.eink.data.impl;

import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.util.AttributeSet;

/**
 * Base node: a parent link and an attribute set.
 */
public class GraphicsNodeImpl implements GraphicsNode {

    private final AttributeSet mAttributes = new AttributeSet();

    /**
     * Package-private so NodeSequenceImpl can set it on append and clear it on remove.
     */
    GraphicsNode mParent;

    @Override
    public GraphicsNode getParent() {
        return mParent;
    }

    @Override
    public <T> T getAttribute(Class<T> kind) {
        return mAttributes.get(kind);
    }

    @Override
    public void setAttribute(Object attribute) {
        mAttributes.set(attribute);
    }
}
