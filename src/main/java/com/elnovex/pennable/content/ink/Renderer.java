package com.elnovex.pennable.content.ink;

import android.graphics.Matrix;

/**
 * Draws the ink document into the view. The view transform maps document coordinates to view
 * coordinates.
 */
public interface Renderer {

    void setViewTransform(Matrix matrix);

    void getViewTransform(Matrix out);
}
