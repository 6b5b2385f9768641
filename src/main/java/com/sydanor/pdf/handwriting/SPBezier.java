/*
 * Holds one cubic Bezier segment as four SPTimedPoint references and evaluates it with the
 * Bernstein formula. length() samples point() along the curve and sums straight chords between the
 * samples, so all four points must be set, by the constructor or update(), before it is called.
 */
package com.sydanor.pdf.handwriting;

/**
 * 三次贝塞尔曲线：起点、两个控制点、终点
 */
public class SPBezier {
    public SPTimedPoint startPoint;
    public SPTimedPoint control1;
    public SPTimedPoint control2;
    public SPTimedPoint endPoint;

    public SPBezier(SPTimedPoint startPoint, SPTimedPoint control1, SPTimedPoint control2, SPTimedPoint endPoint) {
        update(startPoint, control1, control2, endPoint);
    }

    /**
     * Stores the given references, not copies, and returns this so one instance can be reused for
     * successive segments.
     */
    public SPBezier update(SPTimedPoint startPoint, SPTimedPoint control1, SPTimedPoint control2, SPTimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
        return this;
    }

    /** Approximate curve length from ten straight segments. */
    public float length() {
        // Eleven samples at t = 0, 0.1, ..., 1 give ten chords. On a curved segment the chord sum
        // falls short of the true length; a straight segment from (0,0) to (10,0) with its
        // controls on that line yields 10.
        int steps = 10;
        float length = 0;
        double px = 0;
        double py = 0;
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            double cx = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            double cy = point(t, startPoint.y, control1.y, control2.y, endPoint.y);
            // The first sample only seeds px and py, since a chord needs two samples.
            if (i > 0) {
                double dx = cx - px;
                double dy = cy - py;
                length += (float) Math.sqrt(dx * dx + dy * dy);
            }
            px = cx;
            py = cy;
        }
        return length;
    }

    /** One coordinate of the curve at t in [0, 1]. */
    public double point(float t, float start, float c1, float c2, float end) {
        // At t = 0 this returns start and at t = 1 it returns end; the four weights sum to 1 for
        // every t.
        return start * (1.0 - t) * (1.0 - t) * (1.0 - t)
                + 3.0 * c1 * (1.0 - t) * (1.0 - t) * t
                + 3.0 * c2 * (1.0 - t) * t * t
                + end * t * t * t;
    }
}
