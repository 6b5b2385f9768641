/*
 * Shows one InkObject through a RendererImpl and finds the nodes a drawn path touches. Drawing
 * either goes straight to the canvas or, in Cache mode, through a bitmap covering the viewport.
 * Two callbacks feed the same state: the renderer's callback (view transform changed) and the ink
 * observer (nodes changed) both clear mCacheValid and ask the listener to repaint. Setters also
 * clear mCacheValid, and only a successful cache render in draw sets it again. Nothing is drawn or
 * hit-tested until setInk or newDocument supplies a document.
 */
package com.elnovex.widget.inkBrowser;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import com.elnovex.pennable.content.ink.Ink;
import com.elnovex.pennable.content.ink.impl.InkObject;
import com.elnovex.pennable.content.ink.impl.RendererImpl;
import com.elnovex.pennable.widget.PennableLayout;
import com.elnovex.util.TempCache;
import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;

import java.util.ArrayList;

/**
 * Shows one ink document through its renderer. In Cache mode the rendered document is kept in a
 * bitmap of the viewport and redrawn only after a change.
 */
public class InkBrowser {

    private InkObject mInk;

    private InkBrowserListener mListener;

    private PennableLayout.DrawMode mDrawMode = PennableLayout.DrawMode.Cache;

    private final Rect mViewport = new Rect();

    private final TempCache mCache = new TempCache();

    private boolean mCacheValid;

    /**
     * The cache is dropped even without a listener; the repaint request needs one.
     */
    private final RendererImpl mRenderer = new RendererImpl(new Runnable() {
        @Override
        public void run() {
            mCacheValid = false;
            if (mListener != null) {
                mListener.onRendererModified(InkBrowser.this);
                invalidateAll();
            }
        }
    });

    private final InkObject.Observer mInkObserver = new InkObject.Observer() {
        @Override
        public void onNodesChanged(InkObject ink, RectF dirty) {
            mCacheValid = false;
            if (mListener == null) {
                return;
            }
            // A null dirty area means the change cannot be bounded, so everything is repainted.
            if (dirty == null) {
                invalidateAll();
            } else {
                // The dirty area arrives in document coordinates and is mapped through the view
                // transform, so under a scale of 2 the area (10,10,20,20) reaches the listener as
                // (20,20,40,40).
                RectF viewDirty = new RectF(dirty);
                Matrix view = new Matrix();
                mRenderer.getViewTransform(view);
                view.mapRect(viewDirty);
                mListener.invalidate(viewDirty);
            }
        }
    };

    public void setDrawMode(PennableLayout.DrawMode drawMode) {
        mDrawMode = drawMode;
        mCacheValid = false;
    }

    public void setInkBrowserListener(InkBrowserListener listener) {
        mListener = listener;
    }

    public InkObject getInk() {
        return mInk;
    }

    public void setInk(Ink ink) {
        InkObject oldInk = mInk;
        // Setting the same instance again keeps the observer and triggers no repaint.
        if (oldInk == ink) {
            return;
        }
        if (oldInk != null) {
            // Detaching first stops changes in the old document from invalidating this browser.
            oldInk.setObserver(null);
        }
        // The cast means any Ink passed in must be an InkObject or null.
        mInk = (InkObject) ink;
        mCacheValid = false;
        if (mInk != null) {
            mInk.setObserver(mInkObserver);
            // onInkChange fires only for a non-null document; clearing to null still repaints.
            if (mListener != null) {
                mListener.onInkChange(this, oldInk, mInk);
            }
        }
        invalidateAll();
    }

    public RendererImpl getRenderer() {
        return mRenderer;
    }

    /**
     * The visible part of the view, in view coordinates.
     */
    public void setViewport(Rect viewport) {
        // Comparing first keeps the cache when the same viewport is set on every layout pass.
        if (!mViewport.equals(viewport)) {
            mViewport.set(viewport);
            mCacheValid = false;
        }
    }

    /**
     * True once a document is shown.
     */
    public boolean isReady() {
        return mInk != null;
    }

    /**
     * Shows a new empty document of the given size.
     */
    public void newDocument(int width, int height) {
        setInk(new InkObject(width, height));
    }

    /**
     * Tells the listener of the current renderer and document, as if both had just been set.
     */
    public void fireUpdate() {
        if (mListener == null) {
            return;
        }
        mListener.onRendererChange(this, null, mRenderer);
        if (mInk != null) {
            mListener.onInkChange(this, null, mInk);
        }
    }

    public void draw(Canvas canvas) {
        if (mInk == null) {
            return;
        }
        // An empty viewport leaves no bitmap to fill, so it falls through to direct drawing.
        if (mDrawMode == PennableLayout.DrawMode.Cache && !mViewport.isEmpty()) {
            if (!mCacheValid) {
                Canvas cache = mCache.prepareTempBitmap(mViewport.width(), mViewport.height());
                // With no bitmap, mCacheValid stays false and the document is drawn directly
                // below.
                if (cache != null) {
                    cache.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    cache.save();
                    // The bitmap covers only the viewport, so its top-left corner is the
                    // viewport's; it is drawn back at that same offset.
                    cache.translate(-mViewport.left, -mViewport.top);
                    mRenderer.draw(cache, mInk);
                    cache.restore();
                    mCacheValid = true;
                }
            }
            if (mCacheValid) {
                canvas.drawBitmap(mCache.getTempBitmap(), mViewport.left, mViewport.top, null);
                return;
            }
        }
        mRenderer.draw(canvas, mInk);
    }

    /**
     * The nodes that path (in view coordinates) passes within tolerance of, in drawing order.
     */
    public ArrayList<GraphicsNode> getIntersectingNodes(Path path, float tolerance) {
        ArrayList<GraphicsNode> nodes = new ArrayList<GraphicsNode>();
        if (mInk == null || path == null) {
            return nodes;
        }
        // The path is mapped into document coordinates because node bounds and outlines are
        // compared there.
        Matrix view = new Matrix();
        Matrix toDocument = new Matrix();
        mRenderer.getViewTransform(view);
        view.invert(toDocument);
        Path docPath = new Path(path);
        docPath.transform(toDocument);
        // A tolerance in view pixels becomes document units: 10 pixels at view scale 2 gives 5.
        // The 0.5 floor keeps the sampling step above zero, so the loop in samplePoints always
        // advances.
        float radius = Math.max(toDocument.mapRadius(tolerance), 0.5f);
        RectF area = new RectF();
        docPath.computeBounds(area, true);
        // The inflated bounds are a cheap pre-filter before the pairwise point test.
        area.inset(-radius, -radius);
        float[] pathPoints = samplePoints(docPath, radius);
        for (GraphicsNode node : mInk.getNodes()) {
            RectF bounds = node.getGlobalBounds();
            if (bounds != null && RectF.intersects(area, bounds)
                    && isNear(pathPoints, samplePoints(node.getGlobalOutline(), radius), radius)) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    public void dispose() {
        if (mInk != null) {
            // Detaching the observer stops the document from calling back. The renderer's callback
            // stays, but without a listener it only clears the cache flag.
            mInk.setObserver(null);
            mInk = null;
        }
        mListener = null;
        mCacheValid = false;
    }

    private void invalidateAll() {
        if (mListener != null) {
            // A rectangle this large stands for the whole view.
            mListener.invalidate(new RectF(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE));
        }
    }

    /**
     * x, y pairs along every contour of path, at most step apart, both ends included.
     */
    private static float[] samplePoints(Path path, float step) {
        ArrayList<Float> points = new ArrayList<Float>();
        if (path != null) {
            PathMeasure measure = new PathMeasure(path, false);
            float[] pos = new float[2];
            // PathMeasure starts on the first contour, so do-while measures it before nextContour
            // moves on.
            do {
                float length = measure.getLength();
                // For a length of 10 and a step of 4, d takes 0, 4, 8 and 12. Clamping 12 gives
                // points at 0, 4, 8 and 10, and the loop then breaks.
                for (float d = 0; ; d += step) {
                    if (measure.getPosTan(Math.min(d, length), pos, null)) {
                        points.add(pos[0]);
                        points.add(pos[1]);
                    }
                    if (d >= length) {
                        break;
                    }
                }
            } while (measure.nextContour());
        }
        float[] result = new float[points.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = points.get(i);
        }
        return result;
    }

    private static boolean isNear(float[] a, float[] b, float radius) {
        float limit = radius * radius;
        // Squared distances avoid a square root. Every pair is tested, and an empty array on
        // either side gives false.
        for (int i = 0; i + 1 < a.length; i += 2) {
            for (int j = 0; j + 1 < b.length; j += 2) {
                float dx = a[i] - b[j];
                float dy = a[i + 1] - b[j + 1];
                if (dx * dx + dy * dy <= limit) {
                    return true;
                }
            }
        }
        return false;
    }
}
