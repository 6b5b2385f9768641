/*
 * Composite node whose children live in a NodeSequenceImpl owned by this node, so append and
 * remove through it keep child parent links in step.
 */
package com.elnovex.eink.data.impl;

import com.elnovex.eink.data.CompositeGraphicsNode;
import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.data.NodeSequence;

import java.util.ListIterator;

public class CompositeGraphicsNodeImpl extends GraphicsNodeImpl implements CompositeGraphicsNode {

    private final NodeSequenceImpl mChildren = new NodeSequenceImpl(this);

    @Override
    public NodeSequence getNodeSequence() {
        return mChildren;
    }

    @Override
    public ListIterator<GraphicsNode> listIterator() {
        // The iterator works on the backing list directly, so adding or removing through it skips
        // the parent updates that append and remove perform.
        return mChildren.getList().listIterator();
    }
}
