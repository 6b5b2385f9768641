/*
 * Turns pen input into ink strokes and erases drawn stroke nodes along the pen's path.
 * notifyDrawingAction is the entry point. On a stroke start it sets up StrokePainter, which feeds
 * samples into the shared StrokesFactory `sf` and draws it live on paint layer 2. On pen up the
 * factory's outline becomes a StrokeImpl in document coordinates and is collected in
 * PendingStrokes. A handwriting listener, or the overridable onStroke* defaults, then decides
 * whether the pending strokes stay shown on layer 3 or are cleared. Erasing hit-tests an
 * incremental path and deletes matching nodes through an undo/redo action.
 */
package com.elnovex.widget.inkEditor.shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.elnovex.epen.Strokes;
import com.elnovex.epen.StrokesFactory;
import com.elnovex.pennable.content.ink.Stroke;
import com.elnovex.pennable.content.ink.impl.StrokeImpl;
import com.elnovex.pennable.content.ink.impl.StrokesImpl;
import com.elnovex.pennable.widget.HandwritingEventListener;
import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;
import com.elnovex.widget.inkEditor.ColorManager;
import com.elnovex.widget.inkEditor.InkContext;
import com.elnovex.widget.inkEditor.OptionsManager;
import com.elnovex.widget.inkEditor.canvas.InkCanvas;
import com.elnovex.widget.inkEditor.selection.SelectionItem;
import com.elnovex.widget.inkEditor.undoRedo.UndoRedoAction;
import com.elnovex.widget.inkEditor.undoRedo.UndoRedoActionList;

import java.util.ArrayList;
import java.util.HashSet;

public class StrokeShape extends AbstractShape {
    public static final String ID = "StrokeShape";
    protected StrokePainter mStrokePainter;
    protected StrokesFactory sf = new StrokesFactory();
    protected boolean onWritting = false;
    protected PendingStrokes mPendingStrokes = new PendingStrokes();
    protected boolean mTrace = false;
    protected int mColor;
    protected float mStrokeWidth;
    protected ColorManager mColorManager;
    protected OptionsManager mOptionsManager;

    public StrokeShape(InkContext inkContext) {
        super(inkContext);
        this.shapeModuleId = ID;
        this.mColorManager = inkContext.getColorManager();
        this.mOptionsManager = inkContext.getOptionsManager();
        // The factory's paint is set to FILL style, so whatever `sf.draw` renders with it is
        // filled rather than outlined.
        this.sf.getPaint().setStyle(Paint.Style.FILL);
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isElementTypeSupported(GraphicsNode svgNode) {
        // Only nodes of type 0 belong to this shape module, and null is rejected; the eraser
        // filters candidates by the same type.
        return svgNode != null && svgNode.getNodeType() == 0;
    }

    @Override
    public int getLevelCount() {
        return 0;
    }

    @Override
    public Path getOutline(GraphicsNode svgNode) {
        return null;
    }

    @Override
    public HashSet<SelectionItem> getSelectionItems(HashSet<GraphicsNode> svgNodes, int type) {
        // Only one element of the set is used, and which one depends on HashSet iteration order;
        // an empty set makes next() throw NoSuchElementException.
        GraphicsNode mSelectedNode = svgNodes.iterator().next();
        RectF rectf = ShapeToolkit.getNodeGeometryBounds(this.mInkCanvas, mSelectedNode);
        return this.mInkCanvas.getSelection().getSelectionResource().getSelectionItems(this.mInkCanvas, mSelectedNode, rectf);
    }

    @Override
    public boolean notifyDrawingAction(MotionEvent event, int action) {
        boolean handled = true;
        StrokePainter strokePainter = this.mStrokePainter;
        int dispatchResult;
        switch(action) {
            case 0:
                this.onWritting = true;
                float x = event.getX();
                float y = event.getY();
                // The listener answers first; if it returns 0 the default onStrokeStart gives 2. A
                // result of exactly 1 skips painter setup, so mValid stays false and later moves
                // and the pen-up are ignored.
                dispatchResult = this.dispatchStrokeStart(new PointF(x, y));
                if (dispatchResult != 1) {
                    if (strokePainter == null) {
                        // The painter is created lazily once and reused for every later stroke;
                        // init refreshes its color and width each time.
                        strokePainter = this.mStrokePainter = new StrokeShape.StrokePainter();
                    }

                    strokePainter.init();
                    strokePainter.addPoint(x, y, event.getPressure(), event.getEventTime(), true);
                }

                // flag 0x10: keep reporting pen moves for this stroke
                this.mTrace = (dispatchResult & 16) != 0;
                break;
            case 1:
                this.mTrace = false;
                this.onWritting = false;
                // mValid is true only between init and reset, so a pen-up with no started stroke
                // produces nothing.
                if (strokePainter != null && strokePainter.mValid) {
                    this.sf.getOutlineInternal().computeBounds(this.mTempRectF, false);
                    StrokeImpl stroke;
                    // Near-degenerate strokes are dropped: bounds of 1.0 by 0.5 give an area of
                    // 0.5, which is not above 1, so null is passed. The listener is still notified
                    // with the existing pending strokes.
                    if (!this.mTempRectF.isEmpty() && this.mTempRectF.width() * this.mTempRectF.height() > 1.0F) {
                        stroke = new StrokeImpl(this.sf.getOutline());
                        // Points were captured in view coordinates; the canvas inverse matrix maps
                        // the stroke back into document space.
                        stroke.setTransform(this.mInkCanvas.mInvertMatrix);
                        stroke.setStrokeWidth(this.sf.getWidth());
                        stroke.setStrokeColor(this.mColor);
                        stroke.setStrokeData(this.sf.getStrokes(new Strokes()));
                        this.handleNewStroke(stroke);
                    } else {
                        this.handleNewStroke((StrokeImpl)null);
                    }

                    // The reset must come after the outline and stroke data are read, because it
                    // rewinds `sf`.
                    handled = strokePainter.reset();
                } else {
                    handled = true;
                }
                break;
            case 2:
                if (strokePainter == null || !strokePainter.mValid) {
                    return true;
                }

                // When not tracing, the result defaults to 2, which has neither bit 16 nor bit 32
                // set, so the live stroke stays visible.
                dispatchResult = 2;
                if (this.mTrace) {
                    dispatchResult = this.dispatchPenMove(event);
                    this.mTrace = (dispatchResult & 16) != 0;
                }

                // Samples batched into this event are added oldest first, before the current
                // position, so no segment of a fast movement is skipped.
                int historySize = event.getHistorySize();

                for(int i = 0; i < historySize; ++i) {
                    strokePainter.addPoint(event.getHistoricalX(i), event.getHistoricalY(i), event.getHistoricalPressure(i), event.getHistoricalEventTime(i), false);
                }

                strokePainter.addPoint(event.getX(), event.getY(), event.getPressure(), event.getEventTime(), false);
                // flag 0x20: hide the live stroke
                if ((dispatchResult & 32) != 0) {
                    strokePainter.setVisible(false, false);
                } else {
                    strokePainter.setVisible(true, false);
                    // Only the rounded dirty rectangle of the live stroke is redrawn, not the
                    // whole layout.
                    this.mInkCanvas.getPennableLayout().invalidate(strokePainter.getDirtyRegion());
                }
                break;
            case 3:
            case 4:
                break;
            case 5:
            default:
                handled = true;
                break;
            case 6:
                // Erase mode receives the raw event and switches on its own MotionEvent action
                // instead of the `action` argument.
                this.erasingStroke(event);
        }

        return handled;
    }

    protected void erasingStroke(MotionEvent event) {
        Path erasePath = this.mErasePath;
        int histroySize;
        // Uses MotionEvent codes: 0 is down (start the path), 1 is up (discard it), 2 is move
        // (extend the path and hit-test).
        switch (event.getAction()) {
            case 0:
                float x = event.getX();
                float y = event.getY();
                erasePath.moveTo(x, y);
                this.erasePoint.set(x, y);
                break;
            case 1:
                erasePath.rewind();
                break;
            case 2:
                histroySize = event.getHistorySize();
                boolean hasUpdated = false;

                for (int i = 0; i < histroySize; ++i) {
                    // addErasePoint is evaluated before `|| hasUpdated`, so every sample is still
                    // appended even after an earlier one has set the flag.
                    if (this.addErasePoint(event.getHistoricalX(i), event.getHistoricalY(i)) || hasUpdated) {
                        hasUpdated = true;
                    }
                }
                if (this.addErasePoint(event.getX(), event.getY()) || hasUpdated) {
                    hasUpdated = true;
                }

                if (hasUpdated) {
                    // Hit-tests with a tolerance of 5.0 along only the segment drawn since the
                    // previous hit test; nodes of other types are then filtered out.
                    ArrayList<GraphicsNode> nodesToDelete = this.mInkCanvas.getSvgBrowser().getIntersectingNodes(erasePath, 5.0F);
                    ArrayList<GraphicsNode> shapeNodes = new ArrayList<>();

                    for (GraphicsNode node : nodesToDelete) {
                        if (node.getNodeType() == 0) {
                            shapeNodes.add(node);
                        }
                    }

                    this.deleteShapeNodes(shapeNodes);
                    // The path restarts at the last accepted point, so the next test covers only
                    // new movement yet stays connected to the previous one.
                    erasePath.rewind();
                    erasePath.moveTo(this.erasePoint.x, this.erasePoint.y);
                }
        }

    }

    private boolean addErasePoint(float x, float y) {
        float dx = x - this.erasePoint.x;
        float dy = y - this.erasePoint.y;
        // A point is accepted when either axis has moved at least 3. From (10,10), the point
        // (12,12.5) is rejected, but (13,10) is accepted and becomes the new reference.
        if (dx >= ERASE_MIN_MOVE || dx <= -ERASE_MIN_MOVE || dy >= ERASE_MIN_MOVE || dy <= -ERASE_MIN_MOVE) {
            this.mErasePath.lineTo(x, y);
            this.erasePoint.set(x, y);
            return true;
        } else {
            return false;
        }
    }

    private void deleteShapeNodes(ArrayList<GraphicsNode> nodes) {
        if (nodes != null && nodes.size() != 0) {
            Runnable doAction = new Runnable() {
                @Override
                public void run() {
                    // Do and undo pass codes 3 and 1 for the same captured node list; the set of
                    // affected nodes is built from that list.
                    StrokeShape.this.mInkCanvas.getInk().updateShapeNodes(nodes, 3);
                }
            };
            Runnable undoAction = new Runnable() {
                @Override
                public void run() {
                    StrokeShape.this.mInkCanvas.getInk().updateShapeNodes(nodes, 1);
                }
            };
            HashSet<GraphicsNode> affectedNodes = new HashSet<>();
            affectedNodes.addAll(nodes);
            UndoRedoAction eraseAction = ShapeToolkit.getUndoRedoAction("", doAction, undoAction, affectedNodes);
            UndoRedoActionList eraseActionList = new UndoRedoActionList("", false);
            eraseActionList.add(eraseAction);
            this.mInkCanvas.getUndoRedo().addActionList(eraseActionList, true);
        }

    }

    @Override
    public boolean notifyHoveringAction(MotionEvent event) {
        return false;
    }

    @Override
    public void resetEdit() {
        // A stroke still in progress is finished as if the pen were lifted. Case 1 never reads the
        // event, so passing null works there.
        if (this.onWritting) {
            this.notifyDrawingAction((MotionEvent)null, 1);
        }

        this.mPendingStrokes.clear();
    }

    private int dispatchStrokeStart(PointF point) {
        int resutl = 0;
        HandwritingEventListener listener = this.mInkContext.getHandwritingEventListener();
        if (listener != null) {
            resutl = listener.onStrokeStart(this.mPendingStrokes, point);
        }

        // A listener result of 0 means it did not handle the stroke start, so the subclass hook
        // decides instead.
        if (resutl == 0) {
            resutl = this.onStrokeStart(point);
        }

        return resutl;
    }

    private int dispatchPenMove(MotionEvent evnet) {
        int result = 0;
        HandwritingEventListener listener = this.mInkContext.getHandwritingEventListener();
        if (listener != null) {
            result = listener.onPenMove(evnet);
        }

        if (result == 0) {
            result = this.onPenMove(evnet);
        }

        return result;
    }

    private void handleNewStroke(StrokeImpl stroke) {
        if (stroke != null) {
            this.mPendingStrokes.addStroke(stroke);
        }

        int result = 0;
        HandwritingEventListener listener = this.mInkContext.getHandwritingEventListener();
        if (listener != null) {
            result = listener.onStrokeEnd(this.mPendingStrokes);
        }

        if (result == 0) {
            result = this.onStrokeEnd(this.mPendingStrokes.getStrokes());
        }

        // Only a result of 2 keeps the pending strokes, now drawn on layer 3, so more strokes can
        // accumulate. Any other result empties and hides them.
        if (result == 2) {
            this.mPendingStrokes.show();
        } else {
            this.mPendingStrokes.clear();
        }

    }

    protected int onStrokeStart(PointF point) {
        return 2;
    }

    protected int onPenMove(MotionEvent event) {
        return 2;
    }

    /**
     * The default inserts each pending stroke as a document element and returns 1, which makes
     * handleNewStroke clear them. Subclasses can return 2 to keep collecting strokes.
     */
    protected int onStrokeEnd(com.elnovex.pennable.content.ink.Strokes strokes) {
        for (Stroke stroke : strokes.getStrokeData()) {
            this.insertShapeElement((StrokeImpl)stroke);
        }

        return 1;
    }

    static final float ERASE_MIN_MOVE = 3.0F;
    private RectF mTempRectF = new RectF();
    private Path mErasePath = new Path();
    private PointF erasePoint = new PointF();

    /**
     * Live-stroke drawable: between init and reset it is registered as a paint listener on layer 2
     * and renders the outer class's `sf`, so only one stroke can be in progress at a time.
     */
    private final class StrokePainter extends Drawable {
        static final float MIN_MOVE = 1.0F;
        private float lastX;
        private float lastY;
        private boolean mValid = false;
        private boolean mEmpty = true;
        private RectF mDirtyRegion = new RectF();
        private Rect mTempRect = new Rect();

        private StrokePainter() {
        }

        public void init() {
            InkCanvas editor = StrokeShape.this.mInkCanvas;
            int color = StrokeShape.this.mColorManager.getCurrentColor();
            StrokeShape.this.mColor = color;
            StrokeShape.this.sf.getPaint().setColor(color);
            StrokeShape.this.sf.setColor(color);
            StrokeShape.this.mStrokeWidth = StrokeShape.this.mOptionsManager.getSrokeWidth();
            float mScale = editor.mScaleX;
            // Width is scaled by the geometric mean of the view scales. Width 4 with scales 2 and
            // 2 gives 8, while scales 2 and 0.5 give sqrt(1), leaving 4.
            float lineWidth = (float)(StrokeShape.this.mStrokeWidth * Math.sqrt(mScale * editor.mScaleY));
            StrokeShape.this.sf.setWidth(lineWidth);
            this.mValid = true;
            // reset removes this same registration, so init and reset must be called in pairs.
            editor.addLayerPaintListener(2, this);
        }

        public boolean reset() {
            this.mValid = false;
            StrokeShape.this.sf.rewind();
            StrokeShape.this.mInkCanvas.removePaintListener(2, this);
            this.setBounds(0, 0, 0, 0);
            return true;
        }

        /**
         * A start point resets the dirty region and moves the factory's pen. Later points append
         * segments unless they are filtered out as too close.
         */
        public void addPoint(float x, float y, float pressure, long time, boolean startPoint) {
            if (startPoint) {
                this.mDirtyRegion.set(x, y, x, y);
                StrokeShape.this.sf.moveTo(x, y, pressure, time);
                this.mEmpty = true;
            } else {
                if (!this.mEmpty) {
                    float dx = x - this.lastX;
                    float dy = y - this.lastY;
                    // Once the stroke is non-empty, a move under 1 on both axes is dropped. From
                    // (5,5), the point (5.6,4.5) is ignored.
                    if (dx < 1.0F && dx > -1.0F && dy < 1.0F && dy > -1.0F) {
                        return;
                    }
                }

                this.mDirtyRegion.union(x, y);
                StrokeShape.this.sf.lineTo(x, y, pressure, time);
                // While the factory still reports empty, every point is kept and lastX/lastY are
                // not updated. The first point that makes it non-empty becomes the reference for
                // the 1-pixel filter.
                if (this.mEmpty) {
                    this.mEmpty = StrokeShape.this.sf.isEmpty();
                    if (this.mEmpty) {
                        return;
                    }
                }
            }

            this.lastX = x;
            this.lastY = y;
        }

        public Rect getDirtyRegion() {
            // The factory's dirty area overwrites mDirtyRegion and is rounded outward. The
            // returned Rect is a reused field, so each call overwrites the previous result.
            StrokeShape.this.sf.getDirty(this.mDirtyRegion);
            this.mDirtyRegion.roundOut(this.mTempRect);
            return this.mTempRect;
        }

        @Override
        public void draw(Canvas canvas) {
            if (this.isVisible()) {
                StrokeShape.this.sf.draw(canvas);
            }

        }

        @Override
        public void setAlpha(int alpha) {
            StrokeShape.this.sf.getPaint().setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            StrokeShape.this.sf.getPaint().setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return -3;
        }
    }

    /**
     * Holds finished strokes that the listener has not yet consumed. While shown, an anonymous
     * drawable on layer 3 paints each stroke through viewPaint.
     */
    protected class PendingStrokes implements HandwritingEventListener.PendingStrokes {
        private com.elnovex.pennable.content.ink.Strokes mStrokes = new StrokesImpl();
        private boolean onShowCanvas = false;
        private Drawable mDrawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                for (Stroke stroke : PendingStrokes.this.mStrokes.getStrokeData()) {
                    ((StrokeImpl)stroke).viewPaint(canvas);
                }

            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter cf) {
            }

            @Override
            public int getOpacity() {
                return -3;
            }
        };

        protected PendingStrokes() {
        }

        public void addStroke(Stroke stroke) {
            this.mStrokes.getStrokeData().add(stroke);
            if (this.onShowCanvas) {
                // The screen is redrawn only while the strokes are shown; hidden changes need no
                // repaint.
                this.invalidaeItself();
            }
        }

        @Override
        public void remove(com.elnovex.pennable.content.ink.Strokes strokes) {
            this.mStrokes.getStrokeData().removeAll(strokes.getStrokeData());
            if (this.onShowCanvas) {
                this.invalidaeItself();
            }
        }

        @Override
        public void clear() {
            this.mStrokes.getStrokeData().clear();
            this.hide();
        }

        @Override
        public com.elnovex.pennable.content.ink.Strokes getStrokes() {
            return this.mStrokes;
        }

        @Override
        public int size() {
            return this.mStrokes.getStrokeData().size();
        }

        public void show() {
            // The onShowCanvas guard keeps the drawable from being registered twice; hide mirrors
            // it for removal.
            if (!this.onShowCanvas) {
                StrokeShape.this.mInkCanvas.addLayerPaintListener(3, this.mDrawable);
                this.onShowCanvas = true;
                this.invalidaeItself();
            }

        }

        public void hide() {
            if (this.onShowCanvas) {
                StrokeShape.this.mInkCanvas.removePaintListener(3, this.mDrawable);
                this.onShowCanvas = false;
                this.invalidaeItself();
            }

        }

        private void invalidaeItself() {
            // The strokes' bounding box is mapped through the canvas view matrix to get the screen
            // area to invalidate.
            RectF ret = this.mStrokes.getBoundingBox();
            StrokeShape.this.mInkCanvas.mViewMatrix.mapRect(ret);
            StrokeShape.this.mInkCanvas.invalidate(ret);
        }
    }
}
