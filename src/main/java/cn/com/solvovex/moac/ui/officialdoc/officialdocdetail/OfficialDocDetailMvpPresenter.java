package cn.com.solvovex.moac.ui.officialdoc.officialdocdetail;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * Requests behind the official document detail screen and its tabs, all keyed by the gwid.
 */
@PerActivity
public interface OfficialDocDetailMvpPresenter<V extends OfficialDocDetailMvpView> extends MvpPresenter<V> {

    void qOfficialDocInfo(String gwid);

    void qOfficialDocOrgn(String gwid);

    void qOfficialDocFile(String gwid);

    /**
     * Opens the file at url, downloading it first unless a copy for that url is already saved.
     */
    void openOnlineFile(String url);
}
