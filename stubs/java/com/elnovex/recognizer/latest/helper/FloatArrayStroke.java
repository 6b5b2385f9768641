// Stand-in for the unserved handwriting recognizer engine (com.elnovex.recognizer.latest): recognizes nothing, answers with an empty result.
package com.elnovex.recognizer.latest.helper;

import com.elnovex.recognizer.latest.Recognizer;

/**
 * One stroke as x, y pairs.
 */
public class FloatArrayStroke {

    private final float[] mPoints;

    public FloatArrayStroke(float[] points) {
        mPoints = points;
    }

    public float[] getPoints() {
        return mPoints;
    }

    public static void addStrokesTo(Recognizer recognizer, float[][] strokes) {
        for (float[] stroke : strokes) {
            recognizer.addStroke(new FloatArrayStroke(stroke));
        }
    }
}
