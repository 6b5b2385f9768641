package com.elnovex.widget.inkEditor.selection;

import android.graphics.RectF;

/**
 * What touches may do: write new strokes (only inside the writable area, if one is set) and edit
 * existing content (select, erase).
 */
public class SelectionFilter {

    private boolean mEditable = true;

    private boolean mWritable = true;

    /** In view coordinates; null when the whole view is writable. */
    private RectF mWritableArea;

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public boolean isWritable() {
        return mWritable;
    }

    public void setWritable(boolean writable) {
        mWritable = writable;
    }

    public void setWritableArea(float left, float top, float right, float bottom) {
        mWritableArea = new RectF(left, top, right, bottom);
    }

    /**
     * null makes the whole view writable.
     */
    public void setWritableArea(RectF writableArea) {
        mWritableArea = writableArea != null ? new RectF(writableArea) : null;
    }

    public RectF getWritableArea() {
        return mWritableArea != null ? new RectF(mWritableArea) : null;
    }

    /**
     * True when a stroke may start at (x, y), in view coordinates.
     */
    public boolean canWriteAt(float x, float y) {
        return mWritable && (mWritableArea == null || mWritableArea.contains(x, y));
    }
}
