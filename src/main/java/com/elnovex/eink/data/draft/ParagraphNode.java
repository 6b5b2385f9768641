package com.elnovex.eink.data.draft;

import com.elnovex.eink.data.CompositeGraphicsNode;

/**
 * A paragraph: a composite node whose children are laid out in lines.
 */
public interface ParagraphNode extends CompositeGraphicsNode {
}
