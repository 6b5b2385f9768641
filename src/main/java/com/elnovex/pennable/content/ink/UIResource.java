package com.elnovex.pennable.content.ink;

/**
 * Resources the ink content draws its UI with.
 */
public class UIResource {

    private static int sTextBoxBackground;

    private UIResource() {
    }

    /**
     * Sets the drawable resource drawn behind text boxes; 0 means none.
     */
    public static void setTextBoxBackgrouond(int resId) {
        sTextBoxBackground = resId;
    }
}
