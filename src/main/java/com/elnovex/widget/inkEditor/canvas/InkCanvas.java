package com.elnovex.widget.inkEditor.canvas;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.elnovex.pennable.content.ink.impl.InkObject;
import com.elnovex.pennable.widget.PennableLayout;
import com.elnovex.widget.inkBrowser.InkBrowser;
import com.elnovex.widget.inkEditor.InkContext;
import com.elnovex.widget.inkEditor.selection.Selection;
import com.elnovex.widget.inkEditor.shapes.AbstractShape;
import com.elnovex.widget.inkEditor.undoRedo.UndoRedo;

import java.util.ArrayList;

/**
 * The editing layer of a PennableLayout: it routes touches to the shape modules (through the
 * selection's listener), keeps the undo history and paints the modules' drawables (live stroke,
 * pending strokes, selection marks, caret) by layer, lowest first, in view coordinates.
 */
public class InkCanvas {

    /** Document to view, as the browser's renderer draws. */
    public final Matrix mViewMatrix = new Matrix();

    /** View to document. */
    public final Matrix mInvertMatrix = new Matrix();

    public float mScaleX = 1.0f;

    public float mScaleY = 1.0f;

    private final PennableLayout mPennableLayout;

    private final SparseArray<ArrayList<Drawable>> mLayers = new SparseArray<ArrayList<Drawable>>();

    private final Rect mCanvasRect = new Rect();

    private InkContext mInkContext;

    private Selection mSelection;

    private final UndoRedo mUndoRedo = new UndoRedo(new Runnable() {
        @Override
        public void run() {
            // Undo and redo may take selected nodes out of the document.
            if (mSelection != null) {
                mSelection.refreshSelection(true);
            }
        }
    });

    public InkCanvas(PennableLayout pennableLayout) {
        mPennableLayout = pennableLayout;
    }

    public void init() {
        mInkContext = new InkContext(this);
        mSelection = new Selection(this);
        mPennableLayout.setOnTouchListener(mSelection.getSelectionListener());
        mPennableLayout.setOnHoverListener(mSelection.getSelectionListener());
        updateViewMatrix();
    }

    public void dispose() {
        if (mInkContext != null) {
            for (AbstractShape shape : mInkContext.getShapeModules()) {
                shape.dispose();
            }
        }
        mPennableLayout.setOnTouchListener(null);
        mLayers.clear();
        mUndoRedo.reset();
    }

    public PennableLayout getPennableLayout() {
        return mPennableLayout;
    }

    public InkContext getInkContext() {
        return mInkContext;
    }

    public Selection getSelection() {
        return mSelection;
    }

    public UndoRedo getUndoRedo() {
        return mUndoRedo;
    }

    public InkBrowser getSvgBrowser() {
        return mPennableLayout.getBrowser();
    }

    public InkObject getInk() {
        InkBrowser browser = getSvgBrowser();
        return browser != null ? browser.getInk() : null;
    }

    /**
     * Takes the view transform from the browser's renderer.
     */
    public void updateViewMatrix() {
        InkBrowser browser = getSvgBrowser();
        if (browser != null) {
            browser.getRenderer().getViewTransform(mViewMatrix);
        } else {
            mViewMatrix.reset();
        }
        mViewMatrix.invert(mInvertMatrix);
        float[] values = new float[9];
        mViewMatrix.getValues(values);
        mScaleX = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        mScaleY = (float) Math.hypot(values[Matrix.MSKEW_X], values[Matrix.MSCALE_Y]);
        mPennableLayout.invalidate();
    }

    /**
     * A new document is shown.
     */
    public void updateInk() {
        updateViewMatrix();
    }

    /**
     * Drops the selection.
     */
    public void clear() {
        if (mSelection != null) {
            mSelection.clearSelection();
        }
    }

    public void setCanvasSize(int width, int height) {
        mCanvasRect.set(0, 0, width, height);
    }

    /**
     * Paints drawable on the given layer from the next frame on; the caller invalidates.
     */
    public void addLayerPaintListener(int layer, Drawable drawable) {
        ArrayList<Drawable> drawables = mLayers.get(layer);
        if (drawables == null) {
            drawables = new ArrayList<Drawable>();
            mLayers.put(layer, drawables);
        }
        if (!drawables.contains(drawable)) {
            drawables.add(drawable);
        }
    }

    public void removePaintListener(int layer, Drawable drawable) {
        ArrayList<Drawable> drawables = mLayers.get(layer);
        if (drawables != null) {
            drawables.remove(drawable);
        }
    }

    public boolean needPaint() {
        for (int i = 0; i < mLayers.size(); i++) {
            if (!mLayers.valueAt(i).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void paintComponent(Canvas canvas) {
        canvas.save();
        if (!mCanvasRect.isEmpty()) {
            canvas.clipRect(mCanvasRect);
        }
        // SparseArray keeps its keys in ascending order.
        for (int i = 0; i < mLayers.size(); i++) {
            for (Drawable drawable : new ArrayList<Drawable>(mLayers.valueAt(i))) {
                drawable.draw(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * Repaints dirty, given in view coordinates.
     */
    public void invalidate(RectF dirty) {
        Rect rect = new Rect();
        dirty.roundOut(rect);
        mPennableLayout.invalidate(rect);
    }
}
