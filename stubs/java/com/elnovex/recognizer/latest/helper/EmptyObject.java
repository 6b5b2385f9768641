// Stand-in for the unserved handwriting recognizer engine (com.elnovex.recognizer.latest): recognizes nothing, answers with an empty result.
package com.elnovex.recognizer.latest.helper;

public final class EmptyObject {

    public static final float[][] EMPTY_FLOAT_ARRAY_ARRAY = new float[0][];

    private EmptyObject() {
    }
}
