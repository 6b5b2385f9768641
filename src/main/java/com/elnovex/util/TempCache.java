package com.elnovex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One reusable off-screen bitmap with its canvas; it is recreated only when the size changes.
 */
public class TempCache {

    private Bitmap mBitmap;

    private Canvas mCanvas;

    public TempCache() {
    }

    /**
     * Returns a canvas over a bitmap of the given size, or null when the size is empty or the
     * bitmap cannot be allocated.
     */
    public Canvas prepareTempBitmap(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            try {
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                mBitmap = null;
                mCanvas = null;
                return null;
            }
            mCanvas = new Canvas(mBitmap);
        }
        return mCanvas;
    }

    public Bitmap getTempBitmap() {
        return mBitmap;
    }
}
