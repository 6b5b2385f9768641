// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

import com.sydanor.pdf.core.kgsignature.cosobject.PdfObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an {@link SPDocument}: its size in points and its in-memory annotations.
 * Coordinates: "dev" are view pixels at a zoom, "page" are points from the top-left corner and
 * "user" are PDF points from the bottom-left corner.
 */
public class SPPage {
    private final SPDocument mDoc;
    private final float mWidth;
    private final float mHeight;
    final int mRendererIndex;
    private final List<SPAnnotation> mAnnots = new ArrayList<SPAnnotation>();
    private String mPageId;

    SPPage(SPDocument doc, int rendererIndex, float width, float height) {
        this.mDoc = doc;
        this.mRendererIndex = rendererIndex;
        this.mWidth = width;
        this.mHeight = height;
    }

    SPDocument getDocument() {
        return mDoc;
    }

    float getWidth() {
        return mWidth;
    }

    float getHeight() {
        return mHeight;
    }

    public int getIndex() {
        return mDoc.indexOfPage(this);
    }

    /** Pages are kept loaded; always true. */
    public boolean load() {
        return true;
    }

    /** Pages are kept loaded; nothing to free. */
    public void free() {
    }

    /** The page box in points, origin at the lower-left corner. */
    public SPRect getBounds(SPBoxEnum box) {
        return new SPRect(0, 0, mWidth, mHeight);
    }

    public long getRotation() {
        return 0;
    }

    public String getPageId() {
        return mPageId;
    }

    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    /** The object number the page would have: its one-based index. */
    public String getPageObjectNum() {
        return String.valueOf(getIndex() + 1);
    }

    /** The stand-in does not parse page content streams. */
    public PdfObject getPageObjectContents() {
        return null;
    }

    /** The stand-in does not parse page resources. */
    public ArrayList<PdfObject> getResObjectContents() {
        return new ArrayList<PdfObject>();
    }

    public SPAnnotation loadAnnotation() {
        synchronized (mAnnots) {
            return mAnnots.isEmpty() ? null : mAnnots.get(0);
        }
    }

    SPAnnotation annotationAfter(SPAnnotation annot) {
        synchronized (mAnnots) {
            int i = mAnnots.indexOf(annot);
            return i >= 0 && i + 1 < mAnnots.size() ? mAnnots.get(i + 1) : null;
        }
    }

    void removeAnnotation(SPAnnotation annot) {
        boolean removed;
        synchronized (mAnnots) {
            removed = mAnnots.remove(annot);
        }
        if (removed) {
            mDoc.setModified();
        }
    }

    public SPAnnotation addAnnotation(SPAnnotSubtype subtype) {
        SPAnnotation annot = new SPAnnotation(this, subtype, null);
        synchronized (mAnnots) {
            mAnnots.add(annot);
        }
        mDoc.setModified();
        return annot;
    }

    /** Places the field on this page and returns its widget annotation. */
    public SPAnnotation addField(SPField field) {
        SPAnnotation widget = new SPAnnotation(this, SPAnnotSubtype.SP_ANNOT_WIDGET, field);
        synchronized (mAnnots) {
            mAnnots.add(widget);
        }
        field.setWidget(widget);
        mDoc.setModified();
        return widget;
    }

    /** The topmost non-widget annotation containing the user-space point, or null. */
    public SPAnnotation annotationFromPoint(float x, float y) {
        synchronized (mAnnots) {
            for (int i = mAnnots.size() - 1; i >= 0; i--) {
                SPAnnotation a = mAnnots.get(i);
                if (a.getField() == null && a.getRect().contains(x, y)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The topmost stamp annotation containing the user-space point, or null. */
    public SPAnnotation stampAnnotationFromPoint(float x, float y) {
        synchronized (mAnnots) {
            for (int i = mAnnots.size() - 1; i >= 0; i--) {
                SPAnnotation a = mAnnots.get(i);
                if (a.getType() == SPAnnotSubtype.SP_ANNOT_STAMP.ordinal() && a.getRect().contains(x, y)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** Text search needs the engine's text layer, which the stand-in renderer lacks. */
    public boolean searchFirst(String text, boolean matchCase, boolean wholeWord) {
        return false;
    }

    public boolean searchNext() {
        return false;
    }

    public SPRect searchResultRect() {
        return null;
    }

    /** View pixels at zoom (pixels per point) to page points, in place. */
    public void transformDevToPage(float zoom, long rotate, float[] pt) {
        for (int i = 0; i + 1 < pt.length; i += 2) {
            pt[i] = pt[i] / zoom;
            pt[i + 1] = pt[i + 1] / zoom;
        }
    }

    public void transformDevToPage(float zoom, int rotate, float[] pt) {
        transformDevToPage(zoom, (long) rotate, pt);
    }

    /** Page points to view pixels at zoom, in place. */
    public void transformPageToDev(float zoom, int rotate, float[] pt) {
        for (int i = 0; i + 1 < pt.length; i += 2) {
            pt[i] = pt[i] * zoom;
            pt[i + 1] = pt[i + 1] * zoom;
        }
    }

    /** Page points (top-left origin) to PDF user space (bottom-left origin), in place. */
    public void transformPointPageToUser(float[] pt) {
        for (int i = 0; i + 1 < pt.length; i += 2) {
            pt[i + 1] = mHeight - pt[i + 1];
        }
    }

    /** PDF user space to page points, in place. */
    public void transformPointUserToPage(float[] pt) {
        transformPointPageToUser(pt);
    }
}
