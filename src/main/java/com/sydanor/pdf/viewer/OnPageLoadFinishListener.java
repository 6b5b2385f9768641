/*
 * Callback run when a page has finished loading.
 */
package com.sydanor.pdf.viewer;

/**
 * 页面加载完成回调
 */
public interface OnPageLoadFinishListener {
    void onPageLoadFinish();
}
