/*
 * View contract: load the resolved page URL, and open a finished download with its requested name.
 */
package cn.com.solvovex.moac.ui.workflow.worksheet;

import cn.com.solvovex.moac.ui.base.MvpView;

import java.io.File;

public interface WorkSheetMvpView extends MvpView
{
    /**
     * 根据返回的url，更新webView
     * @param url
     */
    void getUrlSuccess(String url);


    void openFile(File file,String saveName);
}
