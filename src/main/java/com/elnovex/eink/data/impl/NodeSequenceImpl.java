/*
 * Ordered node list that keeps parent links in step when it has an owner. It sets a
 * GraphicsNodeImpl's parent on append and clears it on remove, but only while the parent still
 * points at the owner. Sub-sequences are ownerless copies, so editing one changes neither the
 * source list nor any parent.
 */
package com.elnovex.eink.data.impl;

import com.elnovex.eink.data.Editable;
import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.data.NodeSequence;

import java.util.ArrayList;
import java.util.List;

/**
 * List-backed node sequence. When it belongs to a composite node, appended nodes get that node as
 * their parent.
 */
public class NodeSequenceImpl implements Editable {

    private final List<GraphicsNode> mNodes;

    private final GraphicsNode mOwner;

    public NodeSequenceImpl(GraphicsNode owner) {
        mOwner = owner;
        mNodes = new ArrayList<GraphicsNode>();
    }

    NodeSequenceImpl(List<GraphicsNode> nodes) {
        mOwner = null;
        // Copies the given list, so a sub-sequence is detached from the list it came from.
        mNodes = new ArrayList<GraphicsNode>(nodes);
    }

    List<GraphicsNode> getList() {
        return mNodes;
    }

    @Override
    public int length() {
        return mNodes.size();
    }

    @Override
    public GraphicsNode nodeAt(int index) {
        return mNodes.get(index);
    }

    @Override
    public int indexOf(GraphicsNode node) {
        return mNodes.indexOf(node);
    }

    @Override
    public NodeSequence subSequence(int start, int end) {
        // Invalid bounds throw from subList; the slice is then copied by the package constructor.
        return new NodeSequenceImpl(mNodes.subList(start, end));
    }

    @Override
    public void append(GraphicsNode node) {
        // Only GraphicsNodeImpl nodes get a parent; other implementations and null are added
        // without one. Duplicates are allowed.
        if (mOwner != null && node instanceof GraphicsNodeImpl) {
            ((GraphicsNodeImpl) node).mParent = mOwner;
        }
        mNodes.add(node);
    }

    @Override
    public boolean remove(GraphicsNode node) {
        boolean removed = mNodes.remove(node);
        // The parent is cleared only if it still points here, so a node appended to another
        // sequence since then keeps its new parent. Only the first equal entry is removed.
        if (removed && node instanceof GraphicsNodeImpl && ((GraphicsNodeImpl) node).mParent == mOwner) {
            ((GraphicsNodeImpl) node).mParent = null;
        }
        return removed;
    }
}
