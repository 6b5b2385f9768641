/*
 * Renderer of a composite node. Callers can walk its child renderers, and a child reports a dirty
 * region to it through invalidateChild. It also writes a child node's position into a
 * caller-supplied matrix.
 */
package com.elnovex.eink.renderer;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.elnovex.eink.data.GraphicsNode;

import java.util.ListIterator;

/**
 * Renderer of a node with children.
 */
public interface CompositeGraphicsNodeRenderer extends GraphicsNodeRenderer {

    ListIterator<GraphicsNodeRenderer> listIterator();

    void invalidateChild(GraphicsNodeRenderer child, RectF dirty);

    void getChildPosition(GraphicsNode child, Matrix position);
}
