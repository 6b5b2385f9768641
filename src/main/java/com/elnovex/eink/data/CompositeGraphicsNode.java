package com.elnovex.eink.data;

import java.util.ListIterator;

/**
 * A node that holds child nodes.
 */
public interface CompositeGraphicsNode extends GraphicsNode {

    NodeSequence getNodeSequence();

    ListIterator<GraphicsNode> listIterator();
}
