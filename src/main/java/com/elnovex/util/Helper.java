package com.elnovex.util;

import android.graphics.Matrix;
import android.graphics.PointF;

public class Helper {

    private Helper() {
    }

    /**
     * True when a and b differ by less than tolerance.
     */
    public static boolean equals(float a, float b, float tolerance) {
        return Math.abs(a - b) < tolerance;
    }

    /**
     * True when a exceeds b by at least tolerance.
     */
    public static boolean larger(float a, float b, float tolerance) {
        return a - b >= tolerance;
    }

    /**
     * Maps src through matrix into dst; src and dst may be the same point.
     */
    public static void transform(Matrix matrix, PointF src, PointF dst) {
        float[] pts = new float[] {src.x, src.y};
        if (matrix != null) {
            matrix.mapPoints(pts);
        }
        dst.set(pts[0], pts[1]);
    }
}
