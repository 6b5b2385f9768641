/*
 * Records a saved handwriting image: its file path and page rectangle, fixed at construction, and
 * a name that stays null until setImageName is called.
 */
package com.sydanor.pdf.handwriting;

import android.graphics.RectF;

/**
 * 保存的笔迹图片：文件路径、在页面上的位置及名称
 */
public class SPHandwritingImageInfo {
    private final String mImagePath;
    private final RectF mImageRect;
    private String mImageName;

    /**
     * Keeps the given RectF itself, so later changes the caller makes to it show through
     * getImageRect.
     */
    public SPHandwritingImageInfo(String imagePath, RectF imageRect) {
        this.mImagePath = imagePath;
        this.mImageRect = imageRect;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public RectF getImageRect() {
        return mImageRect;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }
}
