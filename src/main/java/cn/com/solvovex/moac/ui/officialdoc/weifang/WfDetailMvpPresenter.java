package cn.com.solvovex.moac.ui.officialdoc.weifang;

import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * Requests behind the document detail screen. Each result goes back through the matching
 * WfDetailMvpView callback.
 */
public interface WfDetailMvpPresenter<V extends WfDetailMvpView> extends MvpPresenter<V> {
    void qOfficialDocInfo(String gwid);

    void qOfficialDocOrgn(String gwid);

    void qOfficialDocFile(String gwid);

    /**
     * The implementation sends the same query as qOfficialDocInfo but replies through
     * loadDataDone.
     */
    void getData(String gwid);

    void openOnlineFile(String url);

    void storeOnlineFile(String url);
}
