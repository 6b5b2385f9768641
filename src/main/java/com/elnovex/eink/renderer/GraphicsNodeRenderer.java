package com.elnovex.eink.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Draws one node of the ink document.
 */
public interface GraphicsNodeRenderer {

    /**
     * Bounds of the node; in the parent's coordinates when transformed is true, otherwise in the
     * node's own. The second flag is kept for callers and does not change the result.
     */
    RectF measure(boolean transformed, boolean withStroke);

    void prepareDraw();

    void draw(Canvas canvas);

    void invalidate();

    void dispose();

    void setValue(Integer value);

    /**
     * Shows (non-zero) or hides (zero) the node regardless of its Visibility attribute; null
     * returns to the attribute.
     */
    void setVisibleNotByAttribute(Integer value);

    void setAttribute(Object attribute);

    <T> T getAttribute(Class<T> kind);
}
