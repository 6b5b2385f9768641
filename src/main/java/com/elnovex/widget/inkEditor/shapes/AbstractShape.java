package com.elnovex.widget.inkEditor.shapes;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.elnovex.pennable.content.ink.impl.InkObject;
import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;
import com.elnovex.widget.inkEditor.InkContext;
import com.elnovex.widget.inkEditor.canvas.InkCanvas;
import com.elnovex.widget.inkEditor.selection.SelectionItem;

import java.util.Collections;
import java.util.HashSet;

/**
 * A shape module: it handles one kind of node (outline, selection marks) and, when it draws,
 * turns touches into new nodes.
 */
public abstract class AbstractShape {

    protected String shapeModuleId;

    protected InkContext mInkContext;

    protected InkCanvas mInkCanvas;

    public AbstractShape(InkContext inkContext) {
        mInkContext = inkContext;
        mInkCanvas = inkContext.getInkCanvas();
    }

    public String getShapeModuleId() {
        return shapeModuleId;
    }

    public abstract boolean isElementTypeSupported(GraphicsNode svgNode);

    public void dispose() {
    }

    public int getLevelCount() {
        return 0;
    }

    /**
     * The node's outline in document coordinates.
     */
    public Path getOutline(GraphicsNode svgNode) {
        return ShapeToolkit.getNodeOutline(svgNode);
    }

    /**
     * One frame around all the nodes, in view coordinates.
     */
    public HashSet<SelectionItem> getSelectionItems(HashSet<GraphicsNode> svgNodes, int type) {
        RectF bounds = new RectF();
        GraphicsNode first = null;
        for (GraphicsNode node : svgNodes) {
            bounds.union(ShapeToolkit.getNodeBounds(mInkCanvas, node));
            if (first == null) {
                first = node;
            }
        }
        return mInkCanvas.getSelection().getSelectionResource().getSelectionItems(mInkCanvas, first, bounds);
    }

    /**
     * action: 0 down, 1 up, 2 move, 3 cancel, 6 erase. Returns whether the event was used.
     */
    public boolean notifyDrawingAction(MotionEvent event, int action) {
        return false;
    }

    public boolean notifyHoveringAction(MotionEvent event) {
        return false;
    }

    /**
     * Ends the edit in progress.
     */
    public void resetEdit() {
    }

    /**
     * Puts node into the document as one edit, which the document's updator records for undo.
     */
    protected void insertShapeElement(GraphicsNode node) {
        InkObject ink = mInkCanvas.getInk();
        if (ink != null && node != null) {
            ink.addNodes(Collections.singletonList(node));
        }
    }
}
