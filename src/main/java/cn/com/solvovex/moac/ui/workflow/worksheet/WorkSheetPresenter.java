/*
 * Resolves the workflow page URL and runs downloads for the work-sheet view. getUrlWhole stores
 * piid and runs getCookieUrl on a new thread; with a stored cookie and session UUID it checks them
 * with WorkFlowCookieUrlApi, otherwise or on failure it logs on with the app user's credentials
 * and saves the new cookie and UUID. Both paths end in getUrlEnd, which hands the built URL to the
 * view only while it is attached. downloadFile starts a download and registers a DataWatcher that
 * opens the file when that download finishes.
 */
package cn.com.solvovex.moac.ui.workflow.worksheet;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.WorkFlowCookieUrlApi;
import cn.com.solvovex.moac.data.network.api.WorkFlowLogonApi;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.WorkFlowLogonResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

import okhttp3.Response;

public class WorkSheetPresenter<V extends WorkSheetMvpView> extends BasePresenter<V> implements WorkSheetMvpPresenter<V>
{
    private static final String TAG = "---WorkSheetPresenter";

    private String piid;

    @Inject
    public WorkSheetPresenter(DataManager dataManager,
                              CompositeDisposable compositeDisposable)
    {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getUrlWhole(String piid) {
        this.piid = piid;

        // The session check and logon start on a fresh thread, so the caller, the activity's
        // setUp, returns at once.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                getCookieUrl();
            }
        }).start();
    }

    @Override
    public void downloadFile(final String downloadUrl, String path, final String saveName)
    {
        // The stored file's name comes from the URL; saveName is only passed on to openFile.
        final String fileName = FileUtils.getSaveFileName(downloadUrl);
        // Without an attached view nothing is started and no observer is registered.
        if (getMvpView() == null)
        {
            return;
        }
        getMvpView().showLoading();
        //调用数据管理器进行下载，传入url、文件目录和文件名
        getDataManager().downloadFileHttp(downloadUrl, 1.0, path, fileName);

        //监听下载结果
        getDataManager().addDownloadObserver(new DataWatcher()
        {
            @Override
            public void notifyUpdate(DownloadEntry entry)
            {
                // Only finish and error are handled. The observer is removed on either; another
                // download's finish is left to its own observer.
                switch (entry.getStatus())
                {
                    //下载完成
                    case finish:
                        // The watcher hears every download, so it matches by target file: with
                        // path /d and fileName a.pdf, only a finished entry whose file is /d/a.pdf
                        // goes on; any other finish breaks out and leaves this watcher registered.
                        if (!new File(path, fileName).equals(entry.getFile()))
                        {
                            break;
                        }
                        // If the view detached during the download, the watcher unregisters
                        // without opening the file.
                        if (getMvpView() == null)
                        {
                            getDataManager().removeDownloadObserver(this);
                            return;
                        }
                        //打开文件
                        Log.e(TAG, "notifyUpdate: -> download finish");
                        getMvpView().openFile(entry.getFile(),saveName);
                        getDataManager().removeDownloadObserver(this);
                        break;
                    case error:
                        getDataManager().removeDownloadObserver(this);
                        break;
                }
            }
        });
    }

    private void getCookieUrl()
    {
        try
        {
            String cookie = getDataManager().getCookie();
            String uuid = getDataManager().getUUID();
            // An empty cookie or UUID forces a logon; a null one does not equal "" and takes the
            // session-check branch.
            if (("").equals(cookie) || ("").equals(uuid))
            {
                doLogOn();
            }
            else
            {
                WorkFlowCookieUrlApi workFlowCookieUrlApi = new WorkFlowCookieUrlApi(uuid)
                {
                    @Override
                    protected void onSuccess(BaseResponse response)
                    {
                        getUrlEnd(getDataManager().getUUID());
                    }

                    @Override
                    protected void onFail(String code, String message)
                    {
                        doLogOn();
                    }
                };
                getCompositeDisposable().add(workFlowCookieUrlApi.build().post());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void doLogOn()
    {
        String userId = MvpApp.instance.getUser_2().getUserId();
        String password = MvpApp.instance.getUser_2().getPassword();
        WorkFlowLogonApi workFlowLogonApi = new WorkFlowLogonApi(userId, password)
        {
            @Override
            protected void onOkHttpResponse(Response response, WorkFlowLogonResponse logonResponse) {
                // Error code "0" means logon succeeded; the Set-Cookie header is copied into the
                // WebView CookieManager for COOKIE_URL so the page load carries the session, and
                // cookie and UUID are saved so the next getCookieUrl can skip logon.
                if ("0".equals(logonResponse.getErrorCode()))
                {
                    String cookie = response.header("Set-Cookie");
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cookieManager.setCookie(ApiEndPoint.COOKIE_URL, cookie);
                    getDataManager().saveCookie(cookie);
                    getDataManager().saveUUID(logonResponse.get__usersession_uuid());
                    WorkSheetPresenter.this.getUrlEnd(logonResponse.get__usersession_uuid());
                } else {
                    // Any other code shows the server's error text as a toast.
                    ToastUtils.shortErrorToast(MvpApp.getContext(), logonResponse.getErrorText());
                }
            }

            // Responses are handled in onOkHttpResponse; network failures are shown in onFail.
            @Override
            protected void onSuccess(WorkFlowLogonResponse response)
            {

            }

            @Override
            protected void onFail(String code, String errorText)
            {
                // A refusal was shown in onOkHttpResponse; an empty code is a network failure.
                if ("".equals(code))
                {
                    // Falls back to a fixed network-error message when the failure has no text.
                    ToastUtils.shortErrorToast(MvpApp.getContext(), TextUtils.isEmpty(errorText) ? "网络错误！" : errorText);
                }
            }
        };
        getCompositeDisposable().add(workFlowLogonApi.build().post());
    }

    private void getUrlEnd(String uuid){
        // Values are inserted unencoded: piid 123 and uuid u1 give COOKIE_URL +
        // "?frommobile=1&entryid=goMProcess&piid=123&__usersession_uuid=u1".
        String url = ApiEndPoint.COOKIE_URL + "?frommobile=1&entryid=goMProcess&piid=" + piid + "&__usersession_uuid=" + uuid;
        // The URL is dropped if the activity detached while the request ran.
        if (!isViewAttached())
        {
            return;
        }
        getMvpView().getUrlSuccess(url);
    }

}
