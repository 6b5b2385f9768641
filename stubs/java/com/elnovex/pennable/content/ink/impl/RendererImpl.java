// Stand-in for the unserved ink rendering engine of the pen-input SDK (com.elnovex.pennable): draws the document's strokes and text boxes plainly through one view transform.
package com.elnovex.pennable.content.ink.impl;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.elnovex.pennable.content.ink.Renderer;
import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;
import com.elnovex.widget.inkBrowser.gvt.TextBoxNode;

/**
 * Draws an InkObject, clipped to its page, with the view transform (document to view).
 */
public class RendererImpl implements Renderer {

    private final Matrix mViewTransform = new Matrix();

    private final Runnable mOnModified;

    /**
     * onModified runs after each change of the view transform.
     */
    public RendererImpl(Runnable onModified) {
        mOnModified = onModified;
    }

    @Override
    public void setViewTransform(Matrix matrix) {
        mViewTransform.set(matrix);
        if (mOnModified != null) {
            mOnModified.run();
        }
    }

    @Override
    public void getViewTransform(Matrix out) {
        out.set(mViewTransform);
    }

    public void draw(Canvas canvas, InkObject ink) {
        canvas.save();
        canvas.concat(mViewTransform);
        canvas.clipRect(0, 0, ink.getWidth(), ink.getHeight());
        for (GraphicsNode node : ink.getNodes()) {
            if (node instanceof StrokeImpl) {
                ((StrokeImpl) node).paint(canvas);
            } else if (node instanceof TextBoxNode) {
                ((TextBoxNode) node).paint(canvas);
            }
        }
        canvas.restore();
    }
}
