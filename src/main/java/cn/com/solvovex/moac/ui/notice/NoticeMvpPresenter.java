/*
 * Requests the notice columns and one column's paged notices for a NoticeMvpView.
 */
package cn.com.solvovex.moac.ui.notice;

import cn.com.solvovex.moac.ui.base.MvpPresenter;

public interface NoticeMvpPresenter<V extends NoticeMvpView> extends MvpPresenter<V> {

    void loadColumn();

    void loadListByColumn(String code, int page, int num, int type);
}
