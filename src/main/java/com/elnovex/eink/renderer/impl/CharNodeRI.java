/*
 * Leaf renderer sized by the node's LayoutRectF and placed by its paragraph through layout. layout
 * stores the offset and marks every cache stale. getTransform lazily rebuilds its matrix as the
 * inherited transform followed by that offset. primitivePaint fills the bounds with the
 * WordBackground colour when that attribute has a value.
 */
package com.elnovex.eink.renderer.impl;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.renderer.Layoutable;
import com.elnovex.eink.style.InkPaint;
import com.elnovex.eink.style.LayoutRectF;
import com.elnovex.eink.style.WordBackground;

/**
 * Renderer of a leaf node placed by its paragraph. Its size is the node's LayoutRectF; it paints
 * the WordBackground, if any, over that area.
 */
public class CharNodeRI extends GraphicsNodeRI implements Layoutable {

    private float mLeft;

    private float mTop;

    private Matrix mMatrix;

    CharNodeRI(GraphicsNode node) {
        super(node);
    }

    private RectF getLayoutRect() {
        LayoutRectF rect = getAttribute(LayoutRectF.class);
        // A missing attribute or value gives an empty RectF, so the desired width and height are 0
        // rather than a NullPointerException.
        return rect == null || rect.getValue() == null ? new RectF() : rect.getValue();
    }

    @Override
    public float getDesiredWidth() {
        return getLayoutRect().width();
    }

    @Override
    public float getDesiredHeight() {
        return getLayoutRect().height();
    }

    @Override
    public void layout(float x, float y) {
        mLeft = x;
        mTop = y;
        invalidateAllCache();
    }

    @Override
    public RectF getBounds() {
        // Always anchored at 0,0 in the node's own coordinates; the placement lives in the
        // transform, not in the bounds.
        return new RectF(0, 0, getDesiredWidth(), getDesiredHeight());
    }

    @Override
    protected Matrix getTransform() {
        // Rebuilt only while DIRTY_TRANSFORM is set or no matrix exists yet, so a change in the
        // parent's transform shows up only after this renderer is invalidated. super includes the
        // parent's transform and the node's Transform attribute. preTranslate applies the offset
        // before them: with an identity parent, layout(10, 20) maps point 0,0 to 10,20.
        if ((mDirtyFlags & DIRTY_TRANSFORM) != 0 || mMatrix == null) {
            Matrix parent = super.getTransform();
            mMatrix = parent != null ? new Matrix(parent) : new Matrix();
            mMatrix.preTranslate(mLeft, mTop);
            mDirtyFlags &= ~DIRTY_TRANSFORM;
        }
        return mMatrix;
    }

    @Override
    protected void primitivePaint(Canvas canvas, InkPaint paint) {
        WordBackground background = getAttribute(WordBackground.class);
        if (background != null && background.getValue() != null) {
            // A new Paint is made on each draw; the InkPaint passed in is not used for the
            // background.
            Paint p = new Paint();
            p.setColor(background.getValue());
            canvas.drawRect(getBounds(), p);
        }
    }
}
