package com.elnovex.eink.renderer.impl;

import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.renderer.GraphicsNodeRenderer;

/**
 * A composite renderer that lays out its children. Subclasses measure in prepareDraw while
 * isMeasure() is true, then call resetMeasure().
 */
public abstract class LayoutGraphicNodeRenderer extends CompositeGraphicsNodeRI {

    private boolean mNeedMeasure = true;

    LayoutGraphicNodeRenderer(GraphicsNode node) {
        super(node);
    }

    protected boolean isMeasure() {
        return mNeedMeasure;
    }

    protected void resetMeasure() {
        mNeedMeasure = false;
    }

    /**
     * Asks for a new measure before the next draw.
     */
    public void requsetLayout() {
        mNeedMeasure = true;
        invalidateAllCache();
        this.mPrepared = false;
    }

    protected void dispatchChildRequestLayout() {
        for (GraphicsNodeRenderer child : getChildren()) {
            if (child instanceof LayoutGraphicNodeRenderer) {
                ((LayoutGraphicNodeRenderer) child).requsetLayout();
                ((LayoutGraphicNodeRenderer) child).dispatchChildRequestLayout();
            }
        }
    }

    @Override
    protected void invalidateGeometryCache() {
        super.invalidateGeometryCache();
        mNeedMeasure = true;
    }
}
