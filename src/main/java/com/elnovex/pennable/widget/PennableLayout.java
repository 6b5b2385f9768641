/*
 * Hosts a handwriting surface as a FrameLayout that stacks an InkCanvas, which handles selection,
 * editing and undo/redo, over an InkBrowser, which holds and draws the ink document. init creates
 * both lazily and is reached from onFinishInflate, onAttachedToWindow or setInk, while
 * onDetachedFromWindow unhooks the view-tree listeners and disposes both. Layout and scroll
 * callbacks recompute the visible rectangle, which becomes the browser's viewport and sizes the
 * offscreen bitmap used by onDraw. Document changes come back through an InkBrowserListener and an
 * InkObject.Updator, which turns node additions and removals into undo/redo steps.
 */
package com.elnovex.pennable.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.elnovex.pennable.content.ink.DrawingAttributes;
import com.elnovex.pennable.content.ink.Ink;
import com.elnovex.pennable.content.ink.Renderer;
import com.elnovex.pennable.content.ink.UIResource;
import com.elnovex.pennable.content.ink.impl.DrawingAttributesImpl;
import com.elnovex.pennable.content.ink.impl.InkObject;
import com.elnovex.pennable.content.ink.impl.RendererImpl;
import com.elnovex.util.TempCache;
import com.elnovex.utils.latest.Log;
import com.elnovex.widget.inkBrowser.InkBrowser;
import com.elnovex.widget.inkBrowser.InkBrowserListener;
import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;
import com.elnovex.widget.inkEditor.InkContext;
import com.elnovex.widget.inkEditor.canvas.InkCanvas;
import com.elnovex.widget.inkEditor.resource.Res;
import com.elnovex.widget.inkEditor.selection.Selection;
import com.elnovex.widget.inkEditor.selection.SelectionFilter;
import com.elnovex.widget.inkEditor.selection.SelectionListener;
import com.elnovex.widget.inkEditor.shapes.AbstractShape;
import com.elnovex.widget.inkEditor.shapes.ImageShape;
import com.elnovex.widget.inkEditor.shapes.ShapeToolkit;
import com.elnovex.widget.inkEditor.shapes.StrokeShape;
import com.elnovex.widget.inkEditor.shapes.TextBoxShape;
import com.elnovex.widget.inkEditor.undoRedo.UndoRedoAction;
import com.elnovex.widget.inkEditor.undoRedo.UndoRedoActionList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class PennableLayout  extends FrameLayout {
    private static final String TAG = "PennableLayout";
    /**
     * Cache draws the canvas layer through an offscreen bitmap sized to the viewport when the
     * target canvas is hardware accelerated; NoCache always paints the canvas layer straight onto
     * the view's canvas.
     */
    public enum DrawMode {Cache,NoCache};
    private DrawMode  mDrawMode = DrawMode.Cache;
    /**
     * Holds the reusable offscreen bitmap that onDraw prepares each frame at the current viewport
     * size.
     */
    private TempCache mTempCache = new TempCache();

    protected InkCanvas mInkCanvas;
    protected InkBrowser mInkBrowser;

    private InnerGlobalLayoutListener mGlobalLayoutListener = null;
    private InnerScrollChangedListener mScrollChangedListener = null;

    /**
     * Visible part of this view in its own coordinates, filled by calcViewport; while it is still
     * empty, onDraw skips the cache and paints directly.
     */
    private Rect mViewport = new Rect();

    /**
     * When false, instance state saving and restoring only pass the superclass state through.
     */
    protected boolean mSaveState = true;

    public PennableLayout(Context context) {
        super(context);
    }

    public PennableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PennableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * onDraw reads the field on every frame, but the browser only receives it on the next init
     * call, so set it before the view is attached.
     */
    public void setDrawMode(DrawMode drawMode){
        mDrawMode = drawMode;
    }

    /**
     * Returns true only when this call created the InkCanvas; later calls skip that block but
     * still push the draw mode to the browser. setupDrawingAttributes must run after mInkCanvas is
     * assigned because its monitor reads the canvas's ink context. setWillNotDraw(false) is needed
     * because a FrameLayout otherwise skips onDraw.
     */
    public boolean init() {
        boolean inited = false;
        if (mInkCanvas == null) {
            mInkCanvas = new InkCanvas(this);
            mInkCanvas.init();
            setupDrawingAttributes();
            setWillNotDraw(false);
            mInkCanvas.getInkContext().setHandwritingEventListener(mHandwritingEventListener);
            inited = true;
        }
        if (mInkBrowser == null) {
            attachBrowser(createEmptyBrowser());
        }
        
        if(mInkBrowser != null){
            mInkBrowser.setDrawMode(mDrawMode);
        }
        
        // Any exception from setting the text-box background is swallowed, so init still returns
        // its result.
        try {
            UIResource.setTextBoxBackgrouond(Res.text_box_bg);
        } catch (Exception e) {
        }
        return inited;
    }

    /**
     * Before init there is no canvas, so this and the other selection setters below do nothing.
     */
    public void setEditable(boolean editable) {
        if (mInkCanvas != null) {
            mInkCanvas.getSelection().getSelectionFilter().setEditable(editable);
        }
    }

    public boolean isEditable() {
        if (mInkCanvas != null) {
            return mInkCanvas.getSelection().getSelectionFilter().isEditable();
        }
        return false;
    }

    public void setEraserMode(boolean eraserMode) {
        if (mInkCanvas != null) {
            Selection selection = mInkCanvas.getSelection();
            if (selection != null) {
                selection.setEraserMode(eraserMode);
            }
        }
    }

    public void setSideKey(boolean sideKey) {
        if (mInkCanvas != null) {
            Selection selection = mInkCanvas.getSelection();
            if (selection != null) {
                selection.setSideKey(sideKey);
            }
        }
    }

    /**
     * Has no effect before init, since the filter belongs to the canvas's selection.
     */
    public void setWritableArea(RectF writableArea) {
        if (mInkCanvas != null) {
            SelectionFilter filter = mInkCanvas.getSelection().getSelectionFilter();
            if(writableArea == null) {
                filter.setWritableArea(Float.MIN_VALUE, Float.MIN_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
            }
            filter.setWritableArea(writableArea);
        }
    }

    public RectF getWritableArea() {
        if (mInkCanvas != null) {
            return mInkCanvas.getSelection().getSelectionFilter().getWritableArea();
        }
        return null;
    }

    /**
     * Nulls both fields so a later init builds a fresh canvas and browser; onDetachedFromWindow
     * calls this.
     */
    public void dispose() {
        if (mInkCanvas != null) {
            mInkCanvas.dispose();
            mInkCanvas = null;
        }
        // The disposed canvas's selection leaves the hover slot; init() sets it again.
        if (onHoverListenerWrapper != null) {
            onHoverListenerWrapper.listener1 = null;
        }

        if (mInkBrowser != null) {
            mInkBrowser.dispose();
            mInkBrowser = null;
        }
    }

    public Ink getInk() {
        if (mInkBrowser == null) {
            return null;
        }
        return mInkBrowser.getInk();
    }

    /**
     * Creates a DrawingAttributesImpl with no monitor if none exists; init's
     * setupDrawingAttributes later reuses this same object and attaches the monitor.
     */
    public DrawingAttributes getDrawingAttributes() {
        if (mDrawingAttributes == null) {
            mDrawingAttributes = new DrawingAttributesImpl();
        }
        return mDrawingAttributes;
    }

    /**
     * setupDrawingAttributes casts to DrawingAttributesImpl and reads mInkCanvas, so the argument
     * must be that class or null (null is replaced with a new instance), and init must already
     * have run.
     */
    public void setDrawingAttributes(DrawingAttributes drawingAttributes) {
        mDrawingAttributes = drawingAttributes;
        setupDrawingAttributes();
    }

    /**
     * Enabled or disabled the writing action.
     * @param enabled
     */
    public void enableWritting(boolean enabled) {
        // Turning writing off also ends any edit in progress through endEdit.
        if(mInkCanvas != null){
            mInkCanvas.getSelection().getSelectionFilter().setWritable(enabled);
            if(!enabled) {
                endEdit();
            }
        }
    }

    /**
     * Returns the current state of the writting mode in this Penable view.
     * @return
     */
    public boolean allowWritting(){
        if(mInkCanvas != null){
            return mInkCanvas.getSelection().getSelectionFilter().isWritable();
        }
        return false;
    }

    /**
     * Set ink to canvas. The old content will override by new one.
     * @param ink
     */
    public void setInk(Ink ink) {
        // Initializes first so mInkBrowser is non-null before the ink is handed over.
        if (mInkBrowser == null) {
            init();
        }

        mInkBrowser.setInk(ink);
    }

    /**
     * Returns the renderer for rendering the ink document.
     * @return
     */
    public Renderer getRenderer() {
        // No null check: valid only once init has created the browser.
        return mInkBrowser.getRenderer();
    }

    public HandwritingEventListener getHandwritingEventListener() {
        return mHandwritingEventListener;
    }
    
    /**
     * The listener is stored even before init, and init passes the stored one to the ink context,
     * so calling this before or after init both work.
     */
    public void setHandwritingEventListener(HandwritingEventListener eventListener) {
        if (mHandwritingEventListener != eventListener) {
            mHandwritingEventListener = eventListener;
            if (mInkCanvas != null) {
                mInkCanvas.getInkContext().setHandwritingEventListener(eventListener);
            }
        }
    }

    /**
     * Wrapper installed as the view's single real hover listener; setOnHoverListener fills its
     * slots instead of replacing it.
     */
    private OnHoverListenerWrapper onHoverListenerWrapper;
    @Override
    public void setOnHoverListener(OnHoverListener l) {
        if(onHoverListenerWrapper == null){
            onHoverListenerWrapper = new OnHoverListenerWrapper();
            onHoverListenerWrapper.addOnHoverListener(l);
            super.setOnHoverListener(onHoverListenerWrapper);
        } else {
            onHoverListenerWrapper.addOnHoverListener(l);
        }
    }

    public void setOnSizeChangeListener(OnSizeChangedListener listener) {
        mOnSizeChangedListener = listener;
    }

    public void setOnModifiedListener(OnModifiedListener listener) {
        mOnModifiedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The browser draws the document first, and the canvas layer is painted over it only when
        // needPaint reports true.
        if (mInkBrowser != null) {
            mInkBrowser.draw(canvas);
        }

        if (mInkCanvas != null && mInkCanvas.needPaint()) {
            Canvas tmpCanvas  = null;
            // The cached path needs Cache mode, a hardware-accelerated canvas and a known
            // viewport; otherwise tmpCanvas stays null and the canvas layer is painted directly.
            if(mDrawMode == DrawMode.Cache && canvas.isHardwareAccelerated() && !mViewport.isEmpty()){//enable cached.
                tmpCanvas = mTempCache.prepareTempBitmap(mViewport.width(), mViewport.height());
            }
            
            if(tmpCanvas != null){//draw.
                tmpCanvas.save();
                // Shifts view coordinates so the viewport's corner lands at the bitmap origin:
                // with the viewport top at 300, a point at y=350 draws at bitmap y=50, and drawing
                // the bitmap translated by +300 puts it back at 350.
                tmpCanvas.translate(-mViewport.left,-mViewport.top);
                // Clears the previous frame's pixels to transparent so old overlay strokes vanish
                // and the browser's drawing shows through.
                tmpCanvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
                mInkCanvas.paintComponent(tmpCanvas);
                tmpCanvas.restore();
                
                canvas.save();
                canvas.translate(mViewport.left, mViewport.top);
                canvas.drawBitmap(mTempCache.getTempBitmap(), 0, 0, null);
                canvas.restore();
            } else {
                mInkCanvas.paintComponent(canvas);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Returns only the superclass state unless saving is on, a browser exists and its ink is
        // non-empty; the cast requires the browser's ink to be an InkObject.
        Parcelable p = super.onSaveInstanceState();
        if(!mSaveState){
            return p;
        }
        if(mInkBrowser == null){
            return p;
        }

        InkObject ink = (InkObject)mInkBrowser.getInk();
        if((ink == null) || ink.isEmpty()){
            return p;
        }
        SavedState savedState = new SavedState(p);
        Log.i(TAG,"onSaveInstanceState()");
        
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A SavedState is unwrapped only while mSaveState is true; anything else goes to the
        // superclass unchanged.
        if (state instanceof SavedState && mSaveState) {
            Log.i(TAG,"onRestoreInstanceState()");
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Marks the current ink document as supporting storage; a false value is ignored.
     * @param support
     */
    public void setStoreSupported(boolean support) {
        // Passing false does nothing, and only the document current at the time of the call is
        // marked.
        if (support) {
            InkObject inkDocument = (InkObject) getInk();
            if (inkDocument != null) {
                inkDocument.setStoreSupported(support);
            }
        }
    }

    /**
     * These undo/redo methods read mInkCanvas without a null check, so they need init to have run;
     * undo and redo then call the empty onUndo and onRedo hooks for subclasses.
     */
    public boolean canRedo() {
        return mInkCanvas.getUndoRedo().canRedo();
    }

    public boolean canUndo() {
        return mInkCanvas.getUndoRedo().canUndo();
    }

    public void redo() {
        mInkCanvas.getUndoRedo().redoLastAction();
        onRedo();
    }

    public void undo() {
        mInkCanvas.getUndoRedo().undoLastAction();
        onUndo();
    }

    /**
     * getLocalVisibleRect gives the visible part in this view's own coordinates; the browser gets
     * the same rectangle, and invalidate makes onDraw repaint with it. Does nothing without a
     * browser.
     */
    private void calcViewport(){
        if ( mInkBrowser != null ) {
            getLocalVisibleRect( mViewport );
            mInkBrowser.setViewport( mViewport );

            invalidate();
        }    
    }

    /**
     * init runs again here because detaching disposed both the canvas and the browser; the null
     * checks register each view-tree listener only once per attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();

        ViewTreeObserver observer = getViewTreeObserver();
        if (mGlobalLayoutListener == null) {
            mGlobalLayoutListener = new InnerGlobalLayoutListener();
            observer.addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        if (mScrollChangedListener == null) {
            mScrollChangedListener = new InnerScrollChangedListener();
            observer.addOnScrollChangedListener(mScrollChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed and their fields nulled before dispose, so the next attach
        // registers fresh ones on the observer it gets then.
        ViewTreeObserver observer = getViewTreeObserver();
        if (mGlobalLayoutListener != null) {
            observer.removeGlobalOnLayoutListener(mGlobalLayoutListener);
            mGlobalLayoutListener = null;
        }
        if (mScrollChangedListener != null) {
            observer.removeOnScrollChangedListener(mScrollChangedListener);
            mScrollChangedListener = null;
        }
        dispose();
        super.onDetachedFromWindow();
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // When the bounds change and isReady reports false, a new document is created at the
        // view's size; for l=0, r=1080, t=0, b=1920 that is 1080 by 1920.
        if (changed && mInkBrowser != null && !mInkBrowser.isReady()) {
            mInkBrowser.newDocument(r - l, b - t);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The canvas size follows the view's size before the size listener is told.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mInkCanvas != null) {
            mInkCanvas.setCanvasSize(w , h );
        }
        if (mOnSizeChangedListener != null) {
            mOnSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public InkBrowser getBrowser() {
        return mInkBrowser;
    }
    
    /**
     * Overridable factory; init uses it only when no browser exists yet.
     */
    protected InkBrowser createEmptyBrowser() {
        return new InkBrowser();
    }
    
    /**
     * The old browser's listener is cleared so it stops calling back into this layout; fireUpdate
     * runs after the new listener is set so whatever it reports reaches this layout.
     */
    protected void attachBrowser(InkBrowser browser) {
        if (mInkBrowser != null) {
            mInkBrowser.setInkBrowserListener(null);
        }
        
        mInkBrowser = browser;
        mInkBrowser.setInkBrowserListener(mInkBrowserListener);
        mInkBrowser.fireUpdate();
    }
    
    /**
     * A new document drops the undo history and clears the canvas; both onInkChange and the
     * updator's onLoad call this.
     */
    protected void onNewInk(InkObject ink) {
        if (mInkCanvas != null) {
            mInkCanvas.getUndoRedo().reset();
            mInkCanvas.clear();
        }
    }

    /**
     * Does nothing when no modified listener is set.
     */
    public void fireModifiedChange() {
        if(mOnModifiedListener != null)
            mOnModifiedListener.onModifeidChanged();
    }

    /**
     * Resets the drawing shape's edit; the guard makes this a no-op before init or while the
     * canvas's browser is not ready.
     */
    public void endEdit() {
        if( mInkCanvas != null && mInkCanvas.getInkContext() != null && mInkCanvas.getSvgBrowser().isReady() )
            mInkCanvas.getInkContext().getSelectionManager().getDrawingShape().resetEdit();
    }

    public InkCanvas getInkCanvas() {
        return mInkCanvas;
    }

    protected void onRedo() {
    };

    protected void onUndo() {
    };
    
    public void updateLayout() {
        
    }
    
    protected void onClearInk(InkObject ink) {
    }
    
    /**
     * Created when the object is constructed, so it already exists when init attaches the first
     * browser; its callbacks reach the canvas through getInkCanvas.
     */
    private InkBrowserListener mInkBrowserListener = new InkBrowserListener() {

        @Override
        public void onRendererModified(InkBrowser browser) {
            getInkCanvas().updateViewMatrix();
            getInkCanvas().getSelection().refreshSelection(true);
        }

        @Override
        public void onInkChange(InkBrowser browser, InkObject oldInk, InkObject ink) {
            // The updator moves from the old document to the new one, so only the current document
            // records undo actions; onNewInk then resets the history.
            getInkCanvas().updateInk();
            // Don't forget clear the old updator
            if (oldInk != null) oldInk.setUpdator(null);
            ink.setUpdator(mUndoRedoUpdator);
            onNewInk(ink);
        }

        @Override
        public void onRendererChange(InkBrowser browser,
                                     RendererImpl oldRenderer,
                                     RendererImpl renderer) {
        }

        @Override
        public void invalidate(RectF dirty) {
            // roundOut enlarges the float rectangle to the enclosing integer one, e.g. (10.2, 5.7,
            // 20.1, 9.0) becomes (10, 5, 21, 9), so no dirty pixel is left out.
            Rect rect = new Rect();
            dirty.roundOut(rect);
            PennableLayout.this.invalidate(rect);
        }
    };
    
    /**
     * Receives node changes from the current InkObject and records each non-empty batch as a
     * single entry on the undo/redo stack; empty batches are ignored.
     */
    private InkObject.Updator mUndoRedoUpdator = new InkObject.Updator() {

        @Override
        public void addNodes(InkObject ink, Collection<GraphicsNode> nodes) {
            if (nodes.size() > 0) {
                // The nodes are copied into a list captured by the runnables, so later changes to
                // the caller's collection do not alter what undo and redo apply.
                final ArrayList<GraphicsNode> gvtNodes = new ArrayList<GraphicsNode>(nodes);
                // If only add one node, select it
                if (gvtNodes.size() == 1) {
                    GraphicsNode gvtNode = gvtNodes.get(0);
                    if (gvtNode.isEditable()) {
                        // Only editable nodes of types 2 and 3 are selected automatically; other
                        // types are still recorded but not selected.
                        switch (gvtNode.getNodeType()) {
                        case 2:
                        case 3:
                            mInkCanvas.getSelection().handleSelection(gvtNode, false, true);
                            mInkCanvas.getSelection().refreshSelection(true);
                            break;
                        default:
                        };
                    }
                }
                // update mode 1 adds the nodes, 3 removes them
                UndoRedoAction action = ShapeToolkit.getUndoRedoAction("",
                        new Runnable() {
                            @Override
                            public void run() {
                                mInkCanvas.getInk().updateShapeNodes(gvtNodes, 1);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                mInkCanvas.getInk().updateShapeNodes(gvtNodes, 3);
                            }
                        }, new HashSet<GraphicsNode>(gvtNodes));

                // The action goes in its own list so this batch counts as one undo step.
                UndoRedoActionList actionList = new UndoRedoActionList("", false);
                actionList.add(action);
                mInkCanvas.getUndoRedo().addActionList(actionList, false);
            }
        }

        @Override
        public void removeNodes(InkObject ink, Collection<GraphicsNode> nodes) {
            // Mirrors addNodes with the two update modes swapped, and selects nothing.
            if (nodes.size() > 0) {
                final ArrayList<GraphicsNode> gvtNodes = new ArrayList<GraphicsNode>(nodes);
                UndoRedoAction action = ShapeToolkit.getUndoRedoAction("",
                        new Runnable() {
                            @Override
                            public void run() {
                                mInkCanvas.getInk().updateShapeNodes(gvtNodes, 3);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                mInkCanvas.getInk().updateShapeNodes(gvtNodes, 1);
                            }
                        }, new HashSet<GraphicsNode>(gvtNodes));

                UndoRedoActionList actionList = new UndoRedoActionList("", false);
                actionList.add(action);
                mInkCanvas.getUndoRedo().addActionList(actionList, false);
            }
        }

        @Override
        public void clear(InkObject ink) {
            // The edit is ended first so the drawing shape is not left editing nodes that are
            // about to go; the history is reset so no recorded action refers to the cleared nodes,
            // and then the onClearInk hook runs.
            endEdit();
            ink.updateShapeNodes(null, 0, true);
            mInkCanvas.getUndoRedo().reset();
            onClearInk(ink);
        }

        @Override
        public void onLoad(InkObject ink) {
            PennableLayout.this.onNewInk(ink);
        }
    };
    
    /**
     * Matches on the exact class, so a subclass of the requested shape is not returned; gives null
     * before init or when no module matches.
     */
    AbstractShape getSupportedShape(SupportedShape shapeEnum){
        if (mInkCanvas != null && mInkCanvas.getInkContext() != null) {
            for (AbstractShape shape : mInkCanvas.getInkContext().getShapeModules()) {
                if(shape.getClass().equals(shapeEnum.getShapeClass()))
                    return shape;
            }
        }
        return null;
    }

    //====================== HANDWRITING =========================
    private HandwritingEventListener mHandwritingEventListener;

    /**
     * Maps each shape kind to the module class that getSupportedShape looks for.
     */
    enum SupportedShape {
        Stroke(StrokeShape.class),
        TextBox(TextBoxShape.class),
        Image(ImageShape.class)
        ;
        
        private Class mCls;
        SupportedShape(Class cls){mCls = cls;};
        public Class getShapeClass() {
            return mCls;
        }
    };

    // ====================== UI MODULE =========================
    private OnSizeChangedListener mOnSizeChangedListener;

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    private OnModifiedListener mOnModifiedListener;

    public interface OnModifiedListener {
        void onModifeidChanged();
    }

    // ===================== DRAWING ATTRIBUTES ==================
    private DrawingAttributes mDrawingAttributes;

    /**
     * Installs a monitor that sends width changes to the options manager and colour changes to the
     * color manager for "StrokeShape"; pen tip, height and flag changes are ignored. The ink
     * context is captured when the monitor is built, which is why init calls this again after a
     * fresh canvas is created.
     */
    protected DrawingAttributes setupDrawingAttributes() {
        if (mDrawingAttributes == null) {
            mDrawingAttributes = new DrawingAttributesImpl();
        }
        ((DrawingAttributesImpl) mDrawingAttributes).setMonitor(new DrawingAttributesImpl.Monitor() {
            InkContext mContext = mInkCanvas.getInkContext();

            @Override
            public void onWidthChanged(float width) {
                mContext.getOptionsManager().setSrokeWidth(width);
            }

            @Override
            public void onPenTipChanged(int penTip) {
                // do nothing
            }

            @Override
            public void onHeightChanged(float height) {
                // not support now.
            }

            @Override
            public void onColorChanged(int color) {
                mContext.getColorManager().setShapeColor("StrokeShape", color);
            }

            @Override
            public void onFlagsChanged(int flags) {
                // do nothing
            }
        });
        return mDrawingAttributes;
    }
    
    /**
     * Parcel layout: an int length and the data bytes, and only when that length is above zero, an
     * image length with its bytes and a text length with the string; the constructor reads in the
     * same order. For 3 data bytes, no image and text "ab": 3, the bytes, 0, 2, "ab".
     */
    public static class SavedState extends BaseSavedState {
        private SavedState(Parcel in) {
            super(in);
            Log.i(TAG,"SavedState()");
            int len = in.readInt();
            if (len > 0) {
                datas = new byte[len];
                in.readByteArray(datas);
                
                len = in.readInt();
                if(len >0){
                    imageBuffer = new byte[len];
                    in.readByteArray(imageBuffer);
                }
                
                len = in.readInt();
                if(len > 0){
                    textBuffer = in.readString();
                }
            }
        }

        /**
         * Leaves all three buffers null, so writeToParcel writes a single 0 after the superclass
         * state.
         */
        SavedState(Parcelable superState) {
            super(superState);
        }

        byte[] datas = null;
        byte[] imageBuffer = null;
        String textBuffer = null;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            int len = datas == null ? 0 : datas.length;
            out.writeInt(len);
            if (len > 0) {
                out.writeByteArray(datas, 0, datas.length);
                len = imageBuffer == null ? 0 : imageBuffer.length;
                out.writeInt(len);
                if(len > 0){
                    out.writeByteArray(imageBuffer, 0, len);
                }
                
                // The text length is a character count used only as a presence flag; the reader
                // reads the string whenever it is above zero.
                len = textBuffer == null ? 0 : textBuffer.length();
                out.writeInt(len);
                if(len > 0){
                    out.writeString(textBuffer);
                }
            }
        }

        /**
         * Parcelable requires this creator to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
    
    /**
     * Calls both slots on every event, even when the first reports it consumed the event, and
     * returns true if either did; SelectionListener instances go in the first slot and any other
     * listener goes in the second.
     */
    static class OnHoverListenerWrapper implements OnHoverListener{
        View.OnHoverListener listener1 = null;
        View.OnHoverListener listener2 = null;

        @Override
        public boolean onHover(View v, MotionEvent event) {
            boolean result = false;
            if(listener1 != null){
                result |= listener1.onHover(v, event);
            }
            
            if(listener2 != null){
                result |= listener2.onHover(v, event);
            }
            return result;
        }
        public void addOnHoverListener(OnHoverListener listener) {
            if(listener instanceof SelectionListener){
                listener1 = listener;
            } else {
                listener2 = listener;
            }
        }
    };
    

    /**
     * Returning true accepts every drawable, so invalidateDrawable from any drawable whose
     * callback is this view triggers a redraw.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        return true;
    }
    
    /**
     * Recomputes the viewport after each layout pass, but only while the view and all its
     * ancestors are visible.
     */
    private class InnerGlobalLayoutListener 
    implements ViewTreeObserver.OnGlobalLayoutListener{

        @Override
        public void onGlobalLayout() {
            if ( isShown() ) {
                calcViewport();
            }
        }
    }
    
    /**
     * Recomputes the viewport after scrolling so the cached bitmap and the browser follow the
     * visible area, again only while the view is shown.
     */
    private class InnerScrollChangedListener 
    implements ViewTreeObserver.OnScrollChangedListener{

        @Override
        public void onScrollChanged() {
            if ( isShown() ) {
                calcViewport();
            }
        }
        
    }
}
