package com.elnovex.eink.data;

/**
 * A node sequence whose nodes can be added and removed.
 */
public interface Editable extends NodeSequence {

    void append(GraphicsNode node);

    boolean remove(GraphicsNode node);
}
