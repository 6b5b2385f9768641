// Stand-in for the unserved pen stroke engine (com.elnovex.epen): keeps strokes as point lists and draws them as plain paths.
package com.elnovex.epen;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stroke data: each stroke is an array of x, y pairs.
 */
public class Strokes {

    private final List<float[]> mStrokes = new ArrayList<float[]>();

    public Strokes() {
    }

    public List<float[]> getStrokeList() {
        return mStrokes;
    }

    public void addStroke(float[] points) {
        mStrokes.add(points);
    }

    public void clear() {
        mStrokes.clear();
    }

    public boolean isEmpty() {
        return mStrokes.isEmpty();
    }

    /**
     * Maps every point through the matrix.
     */
    public void transform(Matrix matrix) {
        if (matrix == null) {
            return;
        }
        for (float[] points : mStrokes) {
            matrix.mapPoints(points);
        }
    }

    public RectF getBounds() {
        RectF bounds = new RectF();
        boolean first = true;
        for (float[] points : mStrokes) {
            for (int i = 0; i + 1 < points.length; i += 2) {
                if (first) {
                    bounds.set(points[i], points[i + 1], points[i], points[i + 1]);
                    first = false;
                } else {
                    bounds.union(points[i], points[i + 1]);
                }
            }
        }
        return bounds;
    }
}
