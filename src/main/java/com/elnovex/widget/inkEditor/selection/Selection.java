package com.elnovex.widget.inkEditor.selection;

import android.graphics.RectF;

import com.elnovex.pennable.content.ink.impl.InkObject;
import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;
import com.elnovex.widget.inkEditor.canvas.InkCanvas;
import com.elnovex.widget.inkEditor.shapes.AbstractShape;
import com.elnovex.widget.inkEditor.shapes.ShapeToolkit;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * The selected nodes of an ink canvas and their marks (painted on layer 1), the touch mode
 * (writing or erasing) and the filter of what touches may do.
 */
public class Selection {

    static final int SELECTION_LAYER = 1;

    private final InkCanvas mInkCanvas;

    private final SelectionFilter mSelectionFilter = new SelectionFilter();

    private final SelectionListener mSelectionListener = new SelectionListener(this);

    private final SelectionResource mSelectionResource = new SelectionResource();

    private final LinkedHashSet<GraphicsNode> mSelectedNodes = new LinkedHashSet<GraphicsNode>();

    private final HashSet<SelectionItem> mItems = new HashSet<SelectionItem>();

    private boolean mEraserMode;

    private boolean mSideKey;

    public Selection(InkCanvas inkCanvas) {
        mInkCanvas = inkCanvas;
    }

    public SelectionFilter getSelectionFilter() {
        return mSelectionFilter;
    }

    public SelectionListener getSelectionListener() {
        return mSelectionListener;
    }

    public SelectionResource getSelectionResource() {
        return mSelectionResource;
    }

    /**
     * The module touches draw with: the stroke module.
     */
    public AbstractShape getDrawingShape() {
        return mInkCanvas.getInkContext().getShapeModules().get(0);
    }

    /**
     * Switching ends the stroke in progress.
     */
    public void setEraserMode(boolean eraserMode) {
        if (mEraserMode != eraserMode) {
            getDrawingShape().resetEdit();
            mEraserMode = eraserMode;
        }
    }

    /**
     * While the pen's side key is held, touches erase.
     */
    public void setSideKey(boolean sideKey) {
        mSideKey = sideKey;
    }

    public boolean isErasing() {
        return mEraserMode || mSideKey;
    }

    /**
     * Selects node, dropping the other selected nodes unless append is set; with select unset
     * the node is deselected instead. Nothing is selected while the filter forbids editing. The
     * marks change at the next refreshSelection.
     */
    public void handleSelection(GraphicsNode node, boolean append, boolean select) {
        if (!append) {
            mSelectedNodes.clear();
        }
        if (select && mSelectionFilter.isEditable()) {
            mSelectedNodes.add(node);
        } else {
            mSelectedNodes.remove(node);
        }
    }

    public void clearSelection() {
        mSelectedNodes.clear();
        refreshSelection(true);
    }

    /**
     * Drops the selected nodes the document no longer holds and rebuilds the marks of the others
     * from their shape modules; invalidate repaints the canvas.
     */
    public void refreshSelection(boolean invalidate) {
        InkObject ink = mInkCanvas.getInk();
        Iterator<GraphicsNode> it = mSelectedNodes.iterator();
        while (it.hasNext()) {
            if (ink == null || !ink.getNodes().contains(it.next())) {
                it.remove();
            }
        }
        for (SelectionItem item : mItems) {
            mInkCanvas.removePaintListener(SELECTION_LAYER, item);
        }
        mItems.clear();
        for (GraphicsNode node : mSelectedNodes) {
            AbstractShape shape = ShapeToolkit.getShapeModule(mInkCanvas.getInkContext(), node);
            if (shape != null) {
                HashSet<GraphicsNode> nodes = new HashSet<GraphicsNode>();
                nodes.add(node);
                HashSet<SelectionItem> items = shape.getSelectionItems(nodes, 0);
                if (items != null) {
                    mItems.addAll(items);
                }
            }
        }
        for (SelectionItem item : mItems) {
            mInkCanvas.addLayerPaintListener(SELECTION_LAYER, item);
        }
        if (invalidate) {
            mInkCanvas.getPennableLayout().invalidate();
        }
    }

    /**
     * Makes the marks of selected nodes.
     */
    public static class SelectionResource {

        /**
         * A frame around bounds (view coordinates); none without bounds.
         */
        public HashSet<SelectionItem> getSelectionItems(InkCanvas inkCanvas, GraphicsNode node, RectF bounds) {
            HashSet<SelectionItem> items = new HashSet<SelectionItem>();
            if (bounds != null) {
                items.add(new SelectionItem(bounds));
            }
            return items;
        }
    }
}
