/*
 * Callback carrying the page index, position and size of a chosen area.
 */
package com.almetix.iapppdf;

/**
 * 定位签章确定按钮回调：页码、页面坐标及宽高
 */
public interface OnClickLocateViewOkBtnListener {
    void clickOkBtn(int pageIndex, float x, float y, float width, float height);
}
