package com.elnovex.eink.util;

public class Helper {

    private Helper() {
    }

    /**
     * True when a and b differ by less than tolerance.
     */
    public static boolean equals(float a, float b, float tolerance) {
        return Math.abs(a - b) < tolerance;
    }
}
