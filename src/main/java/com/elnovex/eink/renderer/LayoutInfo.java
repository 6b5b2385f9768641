/*
 * Read-only per-line view of a laid-out block: height, width, rectangle and nodes for each line,
 * plus the line count and the total height of the children.
 */
package com.elnovex.eink.renderer;

import android.graphics.RectF;

import com.elnovex.eink.data.NodeSequence;

/**
 * Line information of a laid-out block.
 */
public interface LayoutInfo {

    int getLineCount();

    float getLineHeight(int line);

    float getLineWidth(int line);

    RectF getLineRectF(int line);

    NodeSequence getLineNodes(int line);

    float getChildsHeight();
}
