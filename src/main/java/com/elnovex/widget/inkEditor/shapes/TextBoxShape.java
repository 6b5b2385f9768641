/*
 * Claims only non-null nodes whose type is 2, so a null node never matches; outline, selection
 * frame and touch handling stay AbstractShape's defaults.
 */
package com.elnovex.widget.inkEditor.shapes;

import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;
import com.elnovex.widget.inkEditor.InkContext;

/**
 * The shape module of text boxes (node type 2).
 */
public class TextBoxShape extends AbstractShape {
    public static final String ID = "TextBoxShape";

    public TextBoxShape(InkContext inkContext) {
        super(inkContext);
        this.shapeModuleId = ID;
    }

    @Override
    public boolean isElementTypeSupported(GraphicsNode svgNode) {
        return svgNode != null && svgNode.getNodeType() == 2;
    }
}
