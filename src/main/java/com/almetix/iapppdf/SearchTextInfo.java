/*
 * Holds one text search hit: the 0-based page index, the match rectangle and its centre point.
 */
package com.almetix.iapppdf;

/**
 * 文字搜索结果：页码（从0开始）、匹配区域{llx, lly, urx, ury}及其中心点
 */
public class SearchTextInfo {
    private final int pageIndex;
    private final float[] rect;
    private final float[] location;

    public SearchTextInfo(int pageIndex, float[] rect, float[] location) {
        this.pageIndex = pageIndex;
        // The arrays are stored and returned by reference, so changing one changes this hit.
        this.rect = rect;
        this.location = location;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public float[] getRect() {
        return rect;
    }

    public float[] getLocation() {
        return location;
    }
}
