/*
 * Tells a listener the new current page, passed as a string.
 */
package com.sydanor.pdf.viewer;

/**
 * 当前页变化回调，参数为新的页码
 */
public interface OnPageChangeListener {
    void onPageChange(String page);
}
