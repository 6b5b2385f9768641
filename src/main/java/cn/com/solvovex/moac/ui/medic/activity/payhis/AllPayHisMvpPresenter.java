/*
 * Presenter contract for the payment-history screen: a single query by url, idNo, rydjid and year.
 */
package cn.com.solvovex.moac.ui.medic.activity.payhis;

import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * 所有参保类型-缴费历史
 */


public interface AllPayHisMvpPresenter<V extends AllPayHisMvpView> extends MvpPresenter<V> {
    void searchList(String url, String idNo, String rydjid, String year);//查询列表
}
