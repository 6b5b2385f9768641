/*
 * Pairs the path of an image stamped on a PDF with the RectF area it covers, as a plain mutable
 * holder with no checks on either value.
 */
package com.almetix.iapppdf;

import android.graphics.RectF;

/**
 * 在pdf上签章的图片信息
 */
public class HandwritingImageInfo {

    //文档上章的图片路径
    private String imagePath;
    //图片的区域
    private RectF imageRect;

    public HandwritingImageInfo() {
        super();
    }

    /**
     * Keeps the caller's RectF reference as given, so later changes the caller makes to that
     * rectangle show here too.
     */
    public HandwritingImageInfo(String imagePath, RectF imageRect) {
        this.imagePath = imagePath;
        this.imageRect = imageRect;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImageRect(RectF imageRect) {
        this.imageRect = imageRect;
    }

    public RectF getImageRect() {
        return imageRect;
    }
}
