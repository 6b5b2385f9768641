/*
 * Collects strokes in a mutable list that is handed out directly, and reports their combined
 * bounds.
 */
package com.elnovex.pennable.content.ink.impl;

import android.graphics.RectF;

import com.elnovex.pennable.content.ink.Stroke;
import com.elnovex.pennable.content.ink.Strokes;

import java.util.ArrayList;
import java.util.List;

/**
 * List-backed group of strokes.
 */
public class StrokesImpl implements Strokes {

    private final List<Stroke> mStrokes = new ArrayList<Stroke>();

    @Override
    public List<Stroke> getStrokeData() {
        return mStrokes;
    }

    @Override
    public RectF getBoundingBox() {
        // RectF.union skips empty rects and, from an empty start, takes the first non-empty box.
        // With no strokes the result stays the empty 0,0,0,0 rect.
        RectF box = new RectF();
        for (Stroke stroke : mStrokes) {
            box.union(stroke.getBoundingBox());
        }
        return box;
    }
}
