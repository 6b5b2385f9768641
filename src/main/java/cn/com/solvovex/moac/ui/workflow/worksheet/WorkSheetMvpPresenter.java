/*
 * Presenter contract: resolve the page URL for a process id, and download a file into a directory.
 */
package cn.com.solvovex.moac.ui.workflow.worksheet;

import cn.com.solvovex.moac.ui.base.MvpPresenter;

public interface WorkSheetMvpPresenter<V extends WorkSheetMvpView> extends MvpPresenter<V>
{
    void getUrlWhole(String piid);

    void downloadFile(String url, String path, String saveFileName);

}
