/*
 * Pairs the two inner control points of a cubic Bezier segment; set() reassigns both and returns
 * this so the instance can be reused.
 */
package com.sydanor.pdf.handwriting;

/**
 * 贝塞尔曲线的两个控制点
 */
public class SPControlTimedPoints {
    public SPTimedPoint c1;
    public SPTimedPoint c2;

    public SPControlTimedPoints(SPTimedPoint c1, SPTimedPoint c2) {
        this.c1 = c1;
        this.c2 = c2;
    }

    public SPControlTimedPoints set(SPTimedPoint c1, SPTimedPoint c2) {
        this.c1 = c1;
        this.c2 = c2;
        return this;
    }
}
