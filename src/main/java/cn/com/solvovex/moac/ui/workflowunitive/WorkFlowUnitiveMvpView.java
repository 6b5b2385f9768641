/*
 * View contract the workflow presenter reports to: a resolved address to load, either alone or
 * with a POST body, a downloaded file to open, download progress, and a message for error code "3"
 * while resolving.
 */
package cn.com.solvovex.moac.ui.workflowunitive;

import cn.com.solvovex.moac.data.network.model.TodoWorkTokenRequest;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.io.File;

public interface WorkFlowUnitiveMvpView extends MvpView {


    void openFile(File destFile, String attName);

    void getUrlSuccess(String url);

    void getUrlSuccess(String url, String parmem);

    void checkCanOpen(String msg);

    void getHsuUrl(String url, TodoWorkTokenRequest request);

    void showProgress(int progress);

}
