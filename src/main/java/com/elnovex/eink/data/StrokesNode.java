package com.elnovex.eink.data;

import com.elnovex.epen.Strokes;

/**
 * A node that holds handwritten strokes.
 */
public interface StrokesNode extends GraphicsNode {

    Strokes getStrokeData();

    void setStrokeData(Strokes strokes);
}
