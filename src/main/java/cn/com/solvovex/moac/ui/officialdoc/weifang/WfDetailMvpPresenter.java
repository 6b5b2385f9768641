package cn.com.solvovex.moac.ui.officialdoc.weifang;

import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * Requests behind the document detail screen. Each result goes back through the matching
 * WfDetailMvpView callback.
 */
public interface WfDetailMvpPresenter<V extends WfDetailMvpView> extends MvpPresenter<V> {
    void qOfficialDocInfo(String cxfw);

    void qOfficialDocOrgn(String entranceId);

    void qOfficialDocFile(String piid);

    /**
     * The implementation sends the same query as qOfficialDocInfo but replies through
     * loadDateDone.
     */
    void getDate(String piid);

    void openOnlineFile(String url);

    void storeOnlineFile(String url);
}
