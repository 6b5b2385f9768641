package com.elnovex.eink.renderer;

/**
 * A renderer its parent places: it reports its size, the parent gives its position.
 */
public interface Layoutable {

    float getDesiredWidth();

    float getDesiredHeight();

    void layout(float x, float y);
}
