package com.elnovex.widget.inkEditor;

/**
 * Pen options of the editor.
 */
public class OptionsManager {

    private float mStrokeWidth = 2.0f;

    /**
     * Stroke width in document units.
     */
    public float getSrokeWidth() {
        return mStrokeWidth;
    }

    public void setSrokeWidth(float width) {
        mStrokeWidth = width;
    }
}
