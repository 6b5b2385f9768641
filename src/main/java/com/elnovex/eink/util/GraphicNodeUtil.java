package com.elnovex.eink.util;

import com.elnovex.eink.data.CompositeGraphicsNode;
import com.elnovex.eink.data.GraphicsNode;

public class GraphicNodeUtil {

    private GraphicNodeUtil() {
    }

    /**
     * True for nodes that hold children (and so get a composite renderer).
     */
    public static boolean isRecursiveNode(GraphicsNode node) {
        return node instanceof CompositeGraphicsNode;
    }
}
