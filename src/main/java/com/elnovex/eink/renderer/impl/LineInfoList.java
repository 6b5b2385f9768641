package com.elnovex.eink.renderer.impl;

/**
 * Per-line records of a paragraph: first child index, top and bottom (descent).
 */
public interface LineInfoList {

    void clear();

    /**
     * Appends one empty line record.
     */
    void autoAddLine();

    int getLineCount();

    int getLineStart(int line);

    void setLineStart(int line, int start);

    float getLineTop(int line);

    void setLineTop(int line, float top);

    float getLineDescent(int line);

    void setLineDescent(int line, float descent);
}
