// Stand-in for the unserved pen stroke engine (com.elnovex.epen): keeps strokes as point lists and draws them as plain paths.
package com.elnovex.epen;

/**
 * A finished stroke set with the color and width it was drawn with.
 */
public class StrokesRenderer {

    private final Strokes mData;

    private final int mColor;

    private final float mWidth;

    public StrokesRenderer(Strokes data, int color, float width) {
        mData = data;
        mColor = color;
        mWidth = width;
    }

    public Strokes getData() {
        return mData;
    }

    public int getColor() {
        return mColor;
    }

    public float getWidth() {
        return mWidth;
    }
}
