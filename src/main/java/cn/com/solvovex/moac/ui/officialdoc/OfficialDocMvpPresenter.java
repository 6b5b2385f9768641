/*
 * Presenter contract for the document screen: load the tabs and load one page for a tab.
 */
package cn.com.solvovex.moac.ui.officialdoc;

import cn.com.solvovex.moac.ui.base.MvpPresenter;

public interface OfficialDocMvpPresenter<V extends OfficialDocMvpView> extends MvpPresenter<V> {

    void getAllTabs();

    void getTabData(String cxfw,int page,int num,String bt);
}
