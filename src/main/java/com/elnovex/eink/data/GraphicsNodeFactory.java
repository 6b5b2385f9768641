/*
 * Static factory that hands out new strokes nodes typed only as StrokesNode.
 */
package com.elnovex.eink.data;

import com.elnovex.eink.data.impl.StrokesNodeImpl;

public class GraphicsNodeFactory {

    private GraphicsNodeFactory() {
    }

    public static StrokesNode newStrokesNode() {
        return new StrokesNodeImpl();
    }
}
