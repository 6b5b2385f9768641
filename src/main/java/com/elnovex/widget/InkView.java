/*
 * Holds an ink document as the children of a composite root node and draws each stroke node
 * through a view transform, then paints layered drawables on top without that transform. Touch,
 * hover and key events, plus size changes, go first to one pluggable UI, and input falls back to
 * the default View handling when the UI is absent or declines. The inner renderer and layer canvas
 * call invalidate when they change, so the next onDraw picks up the new transform or drawables. An
 * undo/redo history and an attribute bundle are kept here for UIs to use.
 */
package com.elnovex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elnovex.eink.data.CompositeGraphicsNode;
import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.data.NodeSequence;
import com.elnovex.eink.data.StrokesNode;
import com.elnovex.eink.data.impl.CompositeGraphicsNodeImpl;
import com.elnovex.eink.data.impl.NodeSequenceImpl;
import com.elnovex.eink.style.AudioStatus;
import com.elnovex.eink.style.ForegroundColor;
import com.elnovex.eink.style.StrokeWidth;
import com.elnovex.eink.util.undoredo.UndoRedo;
import com.elnovex.epen.scrawl.Scrawl;
import com.elnovex.widget.ui.ConnectionOfNodeWithView;

import java.util.ArrayList;

/**
 * Shows an ink document (the children of its root node) through the renderer's view transform,
 * with the drawables of its canvas on top, and passes its events to its UI.
 */
public class InkView extends View {

    /**
     * Starts empty, and the view itself never reads it.
     */
    private final Bundle mAttributes = new Bundle();

    /**
     * The document root. Only its direct children are visited when drawing and when looking for
     * audio nodes.
     */
    private final CompositeGraphicsNode mInkData = new CompositeGraphicsNodeImpl();

    private final InkRenderer mInkRenderer = new InkRenderer();

    private final InkEditor mInkEditor = new InkEditor();

    private final LayerCanvas mInkCanvas = new LayerCanvas();

    private final UndoRedo mUndoRedo = new UndoRedo();

    /**
     * One paint is reused for every stroke. drawStrokes sets its color and width per node before
     * drawing.
     */
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * May be null, in which case every input event goes to the View defaults.
     */
    private UI mUI;

    private Scrawl.HandwritingEventListener mHandwritingEventListener;

    private ConnectionOfNodeWithView mNodeViewListener;

    public InkView(Context context) {
        // Chains to the two-argument constructor so the paint setup also runs for views created in
        // code.
        this(context, null);
    }

    public InkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Unloads the old UI and loads the new one.
     */
    public void setUI(UI ui) {
        // Passing the current UI again unloads it and then loads it once more.
        if (mUI != null) {
            mUI.onUnload();
        }
        mUI = ui;
        if (ui != null) {
            ui.onLoad(this);
        }
    }

    /**
     * Settings the UIs read, e.g. "KEY_STROKE_COLOR" and "KEY_STROKE_WIDTH".
     */
    public Bundle getAttributes() {
        return mAttributes;
    }

    public CompositeGraphicsNode getInkData() {
        return mInkData;
    }

    /**
     * The document's nodes that carry an audio status.
     */
    public NodeSequence getAllAudioNode() {
        // Collects matching direct children into a new sequence, in document order. The root and
        // deeper descendants are not checked.
        NodeSequenceImpl audioNodes = new NodeSequenceImpl(null);
        NodeSequence nodes = mInkData.getNodeSequence();
        for (int i = 0; i < nodes.length(); i++) {
            if (nodes.nodeAt(i).getAttribute(AudioStatus.class) != null) {
                audioNodes.append(nodes.nodeAt(i));
            }
        }
        return audioNodes;
    }

    public Scrawl.HandwritingEventListener getHandwritingEventListener() {
        return mHandwritingEventListener;
    }

    public void setHandwritingEventListener(Scrawl.HandwritingEventListener listener) {
        mHandwritingEventListener = listener;
    }

    public ConnectionOfNodeWithView getNodeViewListener() {
        return mNodeViewListener;
    }

    public void setNodeViewListener(ConnectionOfNodeWithView listener) {
        mNodeViewListener = listener;
    }

    public float getWindowdensity() {
        // Pixels per density-independent unit, e.g. 2.0 on a screen with twice the baseline
        // density.
        return getResources().getDisplayMetrics().density;
    }

    /**
     * Display units per document unit; the document is kept in display units.
     */
    public float getTransValue() {
        return 1.0f;
    }

    public InkEditor getInkEditor() {
        return mInkEditor;
    }

    public LayerCanvas getInkCanvas() {
        return mInkCanvas;
    }

    public UndoRedo getUndoRedo() {
        return mUndoRedo;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The UI sees the event first. Only when it returns false does the View's own handling
        // run, and its result is returned.
        return (mUI != null && mUI.onTouch(this, event)) || super.onTouchEvent(event);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        return (mUI != null && mUI.onHover(this, event)) || super.onHoverEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (mUI != null && mUI.onKey(this, keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The UI hears the new size after the View has recorded it.
        if (mUI != null) {
            mUI.onViewSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Saving and restoring brackets the transform, so the layer drawables below are drawn in
        // plain view coordinates.
        canvas.save();
        canvas.concat(mInkRenderer.mViewTransform);
        NodeSequence nodes = mInkData.getNodeSequence();
        for (int i = 0; i < nodes.length(); i++) {
            GraphicsNode node = nodes.nodeAt(i);
            // Children that are not stroke nodes, and stroke nodes without point data, are
            // skipped.
            if (node instanceof StrokesNode && ((StrokesNode) node).getStrokeData() != null) {
                drawStrokes(canvas, (StrokesNode) node);
            }
        }
        canvas.restore();
        // Drawn after restore, so the overlays sit above all strokes and ignore the view
        // transform.
        mInkCanvas.draw(canvas);
    }

    private void drawStrokes(Canvas canvas, StrokesNode node) {
        ForegroundColor color = node.getAttribute(ForegroundColor.class);
        StrokeWidth width = node.getAttribute(StrokeWidth.class);
        // A node without these attributes is drawn black with width 2.
        mStrokePaint.setColor(color != null ? color.getValue() : Color.BLACK);
        mStrokePaint.setStrokeWidth(width != null ? width.getValue() : 2.0f);
        // Each float array is a flat list of x,y pairs, drawn as one open polyline. For example,
        // {0,0, 10,0, 10,5} moves to 0,0 and draws two segments.
        for (float[] points : node.getStrokeData().getStrokeList()) {
            Path path = new Path();
            // Stopping at i + 1 < length drops an odd trailing value. An array with fewer than two
            // values gives an empty path.
            for (int i = 0; i + 1 < points.length; i += 2) {
                if (i == 0) {
                    path.moveTo(points[i], points[i + 1]);
                } else {
                    path.lineTo(points[i], points[i + 1]);
                }
            }
            canvas.drawPath(path, mStrokePaint);
        }
    }

    public class InkEditor {

        public InkRenderer getInkRenderer() {
            return mInkRenderer;
        }
    }

    /**
     * The view transform maps document coordinates to view coordinates, the doc transform back.
     */
    public class InkRenderer {

        /**
         * Starts as identity, so document and view coordinates coincide until a transform is set.
         */
        private final Matrix mViewTransform = new Matrix();

        public void getViewTransform(Matrix out) {
            // Copies into out, so changing out leaves the live matrix untouched.
            out.set(mViewTransform);
        }

        public void getDocTransform(Matrix out) {
            // When the view transform cannot be inverted, e.g. a zero scale, Matrix.invert returns
            // false and out is not updated.
            mViewTransform.invert(out);
        }

        public void setViewTransform(Matrix matrix) {
            // Copies the caller's matrix, so later edits to it take effect only when set again.
            // invalidate then schedules a redraw with the new transform.
            mViewTransform.set(matrix);
            invalidate();
        }
    }

    /**
     * Drawables painted over the document by layer, lowest first, in view coordinates.
     */
    public class LayerCanvas {

        /**
         * Keyed by layer number. SparseArray keeps its keys sorted, so valueAt walks from the
         * lowest layer up.
         */
        private final SparseArray<ArrayList<Drawable>> mLayers = new SparseArray<ArrayList<Drawable>>();

        public void addDrawable(int layer, Drawable drawable) {
            ArrayList<Drawable> drawables = mLayers.get(layer);
            if (drawables == null) {
                drawables = new ArrayList<Drawable>();
                mLayers.put(layer, drawables);
            }
            // A drawable is added to a given layer at most once, though it may sit in several
            // layers.
            if (!drawables.contains(drawable)) {
                drawables.add(drawable);
            }
            // Redraws even when the drawable was already present.
            invalidate();
        }

        public void removeDrawable(int layer, Drawable drawable) {
            ArrayList<Drawable> drawables = mLayers.get(layer);
            // Redraws only when something was removed. An emptied layer list stays in the map.
            if (drawables != null && drawables.remove(drawable)) {
                invalidate();
            }
        }

        void draw(Canvas canvas) {
            for (int i = 0; i < mLayers.size(); i++) {
                // Iterates a copy, so a drawable that adds or removes drawables while drawing does
                // not break this pass.
                for (Drawable drawable : new ArrayList<Drawable>(mLayers.valueAt(i))) {
                    // Each drawable draws within its own bounds, which nothing here sets.
                    drawable.draw(canvas);
                }
            }
        }
    }
}
