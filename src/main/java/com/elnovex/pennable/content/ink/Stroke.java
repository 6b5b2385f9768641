package com.elnovex.pennable.content.ink;

import android.graphics.RectF;

/**
 * One handwritten stroke.
 */
public interface Stroke {

    /**
     * Bounds in document coordinates, stroke width included; a new rect on each call.
     */
    RectF getBoundingBox();
}
