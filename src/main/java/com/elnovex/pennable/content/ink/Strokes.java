package com.elnovex.pennable.content.ink;

import android.graphics.RectF;

import java.util.List;

/**
 * A group of strokes, e.g. those written but not yet handed to the document.
 */
public interface Strokes {

    /**
     * The live list; callers add and remove strokes through it.
     */
    List<Stroke> getStrokeData();

    /**
     * Union of the strokes' bounds in document coordinates; empty when there is no stroke. A new
     * rect on each call.
     */
    RectF getBoundingBox();
}
