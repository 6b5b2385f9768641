/*
 * Chooses a renderer class for a document node by testing its type, most specific first, with the
 * character renderer as the fallback.
 */
package com.elnovex.eink.renderer.impl;

import com.elnovex.eink.data.CompositeGraphicsNode;
import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.data.draft.ParagraphNode;
import com.elnovex.eink.data.impl.TextBlockNodeImpl;
import com.elnovex.eink.renderer.GraphicsNodeRenderer;

/**
 * Picks the renderer for a node by its kind.
 */
public class RendererFactory {

    private RendererFactory() {
    }

    /**
     * Returns null for a null node.
     */
    public static GraphicsNodeRenderer newNodeRenderer(GraphicsNode node) {
        if (node == null) {
            return null;
        }
        // The text-block and paragraph checks come before the composite check. A node that is also
        // a CompositeGraphicsNode still gets its own renderer.
        if (node instanceof TextBlockNodeImpl) {
            return new TextBlockNodeRI(node);
        }
        if (node instanceof ParagraphNode) {
            return new ParagraphNodeRI(node);
        }
        if (node instanceof CompositeGraphicsNode) {
            return new CompositeGraphicsNodeRI(node);
        }
        // Any non-null node that matches none of the types above ends here.
        return new CharNodeRI(node);
    }
}
