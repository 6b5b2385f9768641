package com.elnovex.eink.data;

/**
 * An ordered, read-only view of nodes.
 */
public interface NodeSequence {

    int length();

    GraphicsNode nodeAt(int index);

    /**
     * Returns -1 when the node is not in the sequence.
     */
    int indexOf(GraphicsNode node);

    /**
     * Nodes from start (inclusive) to end (exclusive).
     */
    NodeSequence subSequence(int start, int end);
}
