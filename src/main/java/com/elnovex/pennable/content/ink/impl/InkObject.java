package com.elnovex.pennable.content.ink.impl;

import android.graphics.RectF;

import com.elnovex.pennable.content.ink.Ink;
import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The ink document: a page of the given size holding graphics nodes in drawing order.
 */
public class InkObject implements Ink {

    /**
     * Hears the edits made through the document's own API (the undo history is kept this way).
     * updateShapeNodes, which undo and redo use, does not call it.
     */
    public interface Updator {

        void addNodes(InkObject ink, Collection<GraphicsNode> nodes);

        void removeNodes(InkObject ink, Collection<GraphicsNode> nodes);

        void clear(InkObject ink);

        void onLoad(InkObject ink);
    }

    /**
     * Hears every change of the nodes; dirty is the changed area in document coordinates, or
     * null when the whole document changed.
     */
    public interface Observer {

        void onNodesChanged(InkObject ink, RectF dirty);
    }

    private final ArrayList<GraphicsNode> mNodes = new ArrayList<GraphicsNode>();

    private final int mWidth;

    private final int mHeight;

    private Updator mUpdator;

    private Observer mObserver;

    private boolean mStoreSupported;

    public InkObject(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * The nodes in drawing order (read-only).
     */
    public List<GraphicsNode> getNodes() {
        return Collections.unmodifiableList(mNodes);
    }

    @Override
    public boolean isEmpty() {
        return mNodes.isEmpty();
    }

    public void setStoreSupported(boolean support) {
        mStoreSupported = support;
    }

    public void setUpdator(Updator updator) {
        mUpdator = updator;
    }

    public void setObserver(Observer observer) {
        mObserver = observer;
    }

    /**
     * Adds nodes as an edit: the updator hears of it after they are in.
     */
    public void addNodes(Collection<GraphicsNode> nodes) {
        updateShapeNodes(nodes, 1);
        if (mUpdator != null) {
            mUpdator.addNodes(this, nodes);
        }
    }

    public void updateShapeNodes(Collection<GraphicsNode> nodes, int mode) {
        updateShapeNodes(nodes, mode, true);
    }

    /**
     * Mode 0 replaces all nodes with nodes (null leaves none), 1 appends those not yet in, 3
     * removes them; any other mode changes nothing and only reports them as changed. With notify
     * the observer hears of the change.
     */
    public void updateShapeNodes(Collection<GraphicsNode> nodes, int mode, boolean notify) {
        RectF dirty = null;
        if (mode != 0 && nodes != null) {
            dirty = new RectF();
            for (GraphicsNode node : nodes) {
                dirty.union(node.getGlobalBounds());
            }
        }
        switch (mode) {
            case 0:
                mNodes.clear();
                if (nodes != null) {
                    mNodes.addAll(nodes);
                }
                break;
            case 1:
                if (nodes != null) {
                    for (GraphicsNode node : nodes) {
                        if (!mNodes.contains(node)) {
                            mNodes.add(node);
                        }
                    }
                }
                break;
            case 3:
                if (nodes != null) {
                    mNodes.removeAll(nodes);
                }
                break;
            default:
                break;
        }
        if (notify && mObserver != null) {
            mObserver.onNodesChanged(this, dirty);
        }
    }
}
