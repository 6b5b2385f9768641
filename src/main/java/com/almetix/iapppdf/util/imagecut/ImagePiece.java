package com.almetix.iapppdf.util.imagecut;

import android.graphics.Bitmap;

/**
 * 图片分割后的一块：位图及其保存路径
 */
public class ImagePiece {
    private final int mIndex;
    private final Bitmap mBitmap;
    private final String mFilePath;

    public ImagePiece(int index, Bitmap bitmap, String filePath) {
        this.mIndex = index;
        this.mBitmap = bitmap;
        this.mFilePath = filePath;
    }

    public int getIndex() {
        return mIndex;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** Where the piece was written as PNG; the file is absent when writing failed. */
    public String getFilePath() {
        return mFilePath;
    }
}
