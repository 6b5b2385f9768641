/*
 * Keeps one record per line in three parallel arrays that share a single count, so a line index
 * means the same slot in each of them. Capacity starts at four and doubles as lines are added.
 */
package com.elnovex.eink.renderer.impl;

import java.util.Arrays;

/**
 * Array-backed line records. The top of the line after the last one reads as the last line's
 * descent, so line heights can be taken as top(line + 1) - top(line).
 */
public class LineInfoListImpl implements LineInfoList {

    private int[] mStarts = new int[4];

    private float[] mTops = new float[4];

    private float[] mDescents = new float[4];

    /**
     * Number of records in use. Slots at or past it may still hold values from before the last
     * clear.
     */
    private int mCount;

    @Override
    public void clear() {
        // Keeps the arrays and their capacity. autoAddLine zeroes each slot as it is reused.
        mCount = 0;
    }

    @Override
    public void autoAddLine() {
        // Grows by doubling only when full. For example, the fifth line grows 4 slots to 8, and
        // all three arrays grow together so their indexes stay aligned.
        if (mCount == mStarts.length) {
            int size = mCount * 2;
            mStarts = Arrays.copyOf(mStarts, size);
            mTops = Arrays.copyOf(mTops, size);
            mDescents = Arrays.copyOf(mDescents, size);
        }
        mStarts[mCount] = 0;
        mTops[mCount] = 0;
        mDescents[mCount] = 0;
        mCount++;
    }

    @Override
    public int getLineCount() {
        return mCount;
    }

    @Override
    public int getLineStart(int line) {
        return mStarts[line];
    }

    @Override
    public void setLineStart(int line, int start) {
        mStarts[line] = start;
    }

    @Override
    public float getLineTop(int line) {
        // Only the index one past the last line is redirected. With no lines, index 0 falls
        // through to the stored top.
        if (line == mCount && mCount > 0) {
            return mDescents[mCount - 1];
        }
        return mTops[line];
    }

    @Override
    public void setLineTop(int line, float top) {
        mTops[line] = top;
    }

    @Override
    public float getLineDescent(int line) {
        return mDescents[line];
    }

    @Override
    public void setLineDescent(int line, float descent) {
        mDescents[line] = descent;
    }
}
