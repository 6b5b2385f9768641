package com.elnovex.eink.data.impl;

/**
 * A text block: a composite node whose children are paragraphs.
 */
public class TextBlockNodeImpl extends CompositeGraphicsNodeImpl {
}
