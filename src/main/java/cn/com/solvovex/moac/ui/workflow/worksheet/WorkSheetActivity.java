/*
 * Screen that shows a workflow process page in its WebView and acts as the bridge's callback. It
 * reads the process id from the "piid" intent extra, asks the presenter for the page URL, and
 * loads it in getUrlSuccess; page download requests go to the presenter with the app's download
 * directory.
 */
package cn.com.solvovex.moac.ui.workflow.worksheet;

import android.os.Bundle;

import cn.com.solvovex.moac.ui.base.WorkFlowBaseActivity;
import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf;
import cn.com.solvovex.moac.utils.FileUtils;

import javax.inject.Inject;

public class WorkSheetActivity extends WorkFlowBaseActivity implements WorkSheetMvpView,WorkFlowJSInterf.JSCallback
{

    @Inject
    WorkSheetMvpPresenter<WorkSheetMvpView> mPresenter;
    @Inject
    WorkFlowJSInterf workFlowJSInterf;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come first: workFlowJSInterf and mPresenter are null until it runs.
        getActivityComponent().inject(this);
        workFlowJSInterf.setJsCallback(this);
        mPresenter.onAttach(this);
        setUp();

    }

    @Override
    protected void setUp()
    {
        workFlowJSInterf.setWebView(mWebView);
        super.setUp ();

        String piid = getIntent ().getStringExtra ("piid");
        mPresenter.getUrlWhole(piid);
    }

    @Override
    protected WorkFlowJSInterf getWorkFlowJSInterf()
    {
        return workFlowJSInterf;
    }

    @Override
    public void getUrlSuccess(String url)
    {
        mWebView.loadUrl(url);

    }

    @Override
    public void downloadFile(String downloadUrl, String saveName)
    {
        String path = FileUtils.getDownloadFileDir(getApplicationContext());

        mPresenter.downloadFile(downloadUrl, path, saveName);

    }



    @Override
    public void redirectUrl(String redirectUrl, String parameterName, String parameterValue)
    {

    }

    @Override
    protected void onDestroy() {
        // Detach before the base teardown so late results are dropped rather than delivered to a
        // destroyed view.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
