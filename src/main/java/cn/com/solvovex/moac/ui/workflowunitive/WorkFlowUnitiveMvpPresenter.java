/*
 * Presenter contract for the workflow page: it resolves the address to open from a UrlConfig and
 * downloads an attachment into a directory.
 */
package cn.com.solvovex.moac.ui.workflowunitive;

import cn.com.solvovex.moac.ui.base.MvpPresenter;

public interface WorkFlowUnitiveMvpPresenter<V extends WorkFlowUnitiveMvpView> extends MvpPresenter<V> {


    /**
     * 获取打开链接
     */
    void getOpenUrl(UrlConfig urlConfig);

    void downloadFile(String fileUrl, String downloadFileDir, String attName);

}
