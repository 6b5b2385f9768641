/*
 * Draws one rectangular slice of a page. It maps the slice's fractional bounds onto the page's
 * current view bounds, intersects the result with the visible view area, and renders only the
 * pixels that area covers. Renderings go into the shared SPCacheBitmapTool under a key built from
 * page index, scale and pixel rectangle, so an unchanged view reuses its bitmap and any scroll or
 * zoom renders again. mKey remembers the last key so invalidate() can drop that rendering.
 */
package com.sydanor.pdf.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 页面渲染节点：渲染页面的可见部分并绘制到页面区域。
 * pageSliceBounds is the part of the page this node covers, as fractions (0..1) of the page.
 * The visible piece is rendered at the page's current size and kept in the shared cache.
 */
public class SPPageViewNode {
    private final SPView mDocumentView;
    private final RectF mPageSliceBounds;
    private final SPPageView mPage;
    private final int mTreeNodeDepthLevel;
    private final SPPageViewNode mParent;
    private final SPCacheBitmapTool mCacheTool;
    private final RectF mTargetRect = new RectF();
    private boolean mVisible;
    private String mKey;

    public SPPageViewNode(SPView documentView, RectF pageSliceBounds, SPPageView page, int treeNodeDepthLevel,
                          SPPageViewNode parent, SPCacheBitmapTool tool) {
        this.mDocumentView = documentView;
        this.mPageSliceBounds = pageSliceBounds;
        this.mPage = page;
        this.mTreeNodeDepthLevel = treeNodeDepthLevel;
        this.mParent = parent;
        this.mCacheTool = tool;
    }

    /** Recomputes where the node sits in view coordinates after the page bounds changed. */
    public void invalidateNodeBounds() {
        // Without page bounds the previous target rectangle is kept.
        RectF b = mPage.getBounds();
        if (b == null) {
            return;
        }
        // Example: page bounds (100, 200, 700, 1000) and slice (0, 0.5, 1, 1) give (100, 600, 700,
        // 1000).
        mTargetRect.set(b.left + b.width() * mPageSliceBounds.left,
                b.top + b.height() * mPageSliceBounds.top,
                b.left + b.width() * mPageSliceBounds.right,
                b.top + b.height() * mPageSliceBounds.bottom);
    }

    public void updateVisibility() {
        invalidateNodeBounds();
        mVisible = RectF.intersects(mDocumentView.getViewRect(), mTargetRect);
    }

    /** Drops the cached rendering so the next draw renders again. */
    public void invalidate() {
        if (mKey != null) {
            mCacheTool.remove(mKey);
            mKey = null;
        }
    }

    public void draw(Canvas canvas) {
        invalidateNodeBounds();
        RectF visible = new RectF();
        // setIntersect fills visible only when the rectangles overlap; when nothing is visible,
        // nothing is drawn.
        if (!visible.setIntersect(mDocumentView.getViewRect(), mTargetRect)) {
            return;
        }
        // Pixel rectangle relative to the page's top-left corner, widened outward with floor and
        // ceil so partly covered pixels are rendered too.
        Rect slice = new Rect((int) Math.floor(visible.left - mPage.getBounds().left),
                (int) Math.floor(visible.top - mPage.getBounds().top),
                (int) Math.ceil(visible.right - mPage.getBounds().left),
                (int) Math.ceil(visible.bottom - mPage.getBounds().top));
        if (slice.width() <= 0 || slice.height() <= 0 || mPage.getPageActWidth() <= 0) {
            return;
        }
        // Pixels per page unit: bounds 600 wide over a page 300 wide give 2.
        float scale = mPage.getBounds().width() / mPage.getPageActWidth();
        String key = mPage.mIndex + ":" + scale + ":" + slice.toShortString();
        Bitmap bitmap = mCacheTool.get(key);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = render(scale, slice);
            if (bitmap == null) {
                return;
            }
            // The node's previous rendering is evicted when a new one replaces it.
            if (mKey != null && !mKey.equals(key)) {
                mCacheTool.remove(mKey);
            }
            mCacheTool.put(key, bitmap);
        }
        mKey = key;
        // The bitmap is drawn back at the same page-relative offset the slice was cut from.
        canvas.drawBitmap(bitmap, mPage.getBounds().left + slice.left, mPage.getBounds().top + slice.top, null);
    }

    /**
     * Chooses the renderer by document type and returns null when no document is loaded, which
     * makes draw skip this frame.
     */
    private Bitmap render(float scale, Rect slice) {
        if (mDocumentView.mDocType == SPView.DocType.OFD) {
            if (mDocumentView.getOFDDocument() == null) {
                return null;
            }
            return mDocumentView.getOFDDocument().drawPageByRect(mPage.mIndex, slice, scale * 25.4f);
        }
        if (mDocumentView.getDocument() == null) {
            return null;
        }
        return mDocumentView.getDocument().renderPageToBitmap(mPage.mIndex, scale * 72f, slice);
    }
}
