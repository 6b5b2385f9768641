/*
 * Node that stores one Strokes value exactly as given, null included, with attributes and parent
 * inherited from GraphicsNodeImpl.
 */
package com.elnovex.eink.data.impl;

import com.elnovex.eink.data.StrokesNode;
import com.elnovex.epen.Strokes;

public class StrokesNodeImpl extends GraphicsNodeImpl implements StrokesNode {

    private Strokes mStrokes;

    @Override
    public Strokes getStrokeData() {
        return mStrokes;
    }

    @Override
    public void setStrokeData(Strokes strokes) {
        mStrokes = strokes;
    }
}
