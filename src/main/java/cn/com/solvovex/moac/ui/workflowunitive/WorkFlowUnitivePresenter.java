/*
 * Resolves the address of a workflow web page and downloads attachments for the view. getOpenUrl
 * stores the UrlConfig in the inherited urlConfig field and calls the inherited start, while
 * getFinalUrl and getWebToken override hooks declared above this class and read that field. Each
 * network builder runs its DataManager call on the io scheduler, delivers the result on the main
 * thread, and adds its subscription to the shared CompositeDisposable. Results reach the view
 * through getUrlSuccess or onError. A download reports through a DataWatcher that unregisters
 * itself once the download finishes or fails, or the view detaches.
 */
package cn.com.solvovex.moac.ui.workflowunitive;

import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.data.network.model.GetJSPRequest;
import cn.com.solvovex.moac.data.network.model.GetOpenWorkflowUrlRequest;
import cn.com.solvovex.moac.data.network.model.GetOpenWorkflowUrlResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.data.network.model.TodoWorkRequest;
import cn.com.solvovex.moac.data.network.model.TodoWorkResponse;
import cn.com.solvovex.moac.data.network.model.TodoWorkTokenRequest;
import cn.com.solvovex.moac.data.network.model.TodoWorkTokenResponse;
import cn.com.solvovex.moac.ui.base.BaseWorkFlowPresenter;
import cn.com.solvovex.moac.utils.RegexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class WorkFlowUnitivePresenter<V extends WorkFlowUnitiveMvpView> extends BaseWorkFlowPresenter<V> implements WorkFlowUnitiveMvpPresenter<V> {

    private static final String TAG = "WorkFlowUnitivePresente";

    /**
     * Created by the injector; the DataManager and the CompositeDisposable go to the base class,
     * which exposes them through getDataManager and getCompositeDisposable.
     */
    @Inject
    public WorkFlowUnitivePresenter(DataManager dataManager,
                                    CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }


    @Override
    public void getOpenUrl(UrlConfig urlConfig) {
        this.urlConfig = urlConfig;
        start();
    }

    @Override
    public void getFinalUrl() {
        switch (urlConfig.getOpenType()) {
            case "workflow":
                Log.d("---getFinalUrl", "getOpenWorkflowUrl");
                getOpenWorkflowUrl();
                break;
            case "worksheet":
                Log.d("---getFinalUrl", "getWorkSheetUrl");
                getWorkSheetUrl();
                break;
            case "jsp":
                Log.d("---getFinalUrl", "getJspUrl");
                getJspUrl();
                break;
            case "todowork":
                Log.d("---getFinalUrl", "getTodoWorkflowUrl");
                getTodoWorkflowUrl();
                break;
        }
    }

    @Override
    public void downloadFile(String fileUrl, String downloadFileDir, String attName) {
        String fileName = RegexUtils.getFileName(fileUrl);
        Log.d("---fileName", fileName);
        getDataManager().downloadFileHttp(fileUrl, 1.0, downloadFileDir, fileName);
        getMvpView().showLoading();
        // The observer is an anonymous class so it can pass itself to removeDownloadObserver. It
        // stays registered until a finish or error status arrives or the view is gone.
        getDataManager().addDownloadObserver(new DataWatcher() {

            @Override
            public void notifyUpdate(DownloadEntry downloadEntry) {
                // A detached view means the fragment is gone, so the observer removes itself
                // instead of calling the view.
                if (!isViewAttached()) {
                    getDataManager().removeDownloadObserver(this);
                    return;
                }
                // Progress goes to the view on every update, whatever the status.
                getMvpView().showProgress(downloadEntry.getProgress());
                // Statuses other than finish and error only report progress.
                switch (downloadEntry.getStatus()) {
                    case finish:
                        Log.d("---DownFilefinish", fileName);
                        getMvpView().openFile(downloadEntry.getFile(), attName);
                        getMvpView().hideLoading();
                        getDataManager().removeDownloadObserver(this);
                        break;
                    case error:
                        Log.d("---DownFileError", fileName);
                        getMvpView().hideLoading();
                        getDataManager().removeDownloadObserver(this);
                        break;
                }
            }
        });

    }

    @Override
    public void getWebToken() {
        User user = MvpApp.instance.getUser_2();
        String empno = user.getEmpno();
        TodoWorkTokenRequest request = new TodoWorkTokenRequest(urlConfig.getAppid(), empno, urlConfig.getEntranceId(), urlConfig.getTid());
        getCompositeDisposable().add(getDataManager().getWebToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TodoWorkTokenResponse>() {
                    @Override
                    public void accept(@NonNull TodoWorkTokenResponse response) throws Exception {
                        // Error code "0" means success, and the ticket is appended to the cookie
                        // URL; for example, ticket T1 gives
                        // <cookieUrl>?fromwingsso=1&action=3&ssoticket=T1. Any other code shows
                        // the server's error text.
                        if ("0".equals(response.getErrorCode())) {
                            String ssoticket = response.getData();
                            String url = urlConfig.getCookieUrl() + "?fromwingsso=1&action=3&ssoticket=" + ssoticket;
                            Log.d("---url", urlConfig.getCookieUrl());
                            getMvpView().getUrlSuccess(url);
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failure skips the view if it detached while the request was running.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends the user's empno and password, the stored uuid for the cookie URL and the config's
     * ids. On code "0", the response data is the address, which is loaded as it is.
     */
    private void getTodoWorkflowUrl() {
        String empno = MvpApp.instance.getUser_2().getEmpno();
        String password = MvpApp.instance.getUser_2().getPassword();
        TodoWorkRequest request = new TodoWorkRequest(urlConfig.getAppid(),
                empno,
                urlConfig.getEntranceId(),
                urlConfig.getTid(),
                password,
                getDataManager().queryUuid(urlConfig.getCookieUrl()),
                urlConfig.getCookieUrl());
        getCompositeDisposable().add(getDataManager().getTodoWorkUrl(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TodoWorkResponse>() {
                    @Override
                    public void accept(@NonNull TodoWorkResponse response) throws Exception {
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().getUrlSuccess(response.getData());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Builds the address locally without a network call and delivers it on the calling thread. The
     * values are concatenated without encoding; for example, piid 7, eid 3 and uuid u give
     * <cookieUrl>?frommobile=1&entryid=goMProcess&piid=7&eid=3&__usersession_uuid=u.
     */
    private void getWorkSheetUrl() {
        String uuid = getDataManager().queryUuid(urlConfig.getCookieUrl());
        String eid = urlConfig.getEid();
        String piid = urlConfig.getPiid();
        String url = urlConfig.getCookieUrl() + "?frommobile=1&entryid=goMProcess&piid=" + piid + "&eid=" + eid + "&__usersession_uuid=" + uuid;
        if (!isViewAttached()) {
            return;
        }
        getMvpView().getUrlSuccess(url);
    }

    /**
     * Requests the start address for a process from the appid, pdid, user empno and password, uuid
     * and JSON payload.
     */
    private void getOpenWorkflowUrl() {
        String uuid = getDataManager().queryUuid(urlConfig.getCookieUrl());
        User user = MvpApp.instance.getUser_2();
        GetOpenWorkflowUrlRequest request = new GetOpenWorkflowUrlRequest(
                urlConfig.getAppid(),
                urlConfig.getPdid(),
                user.getEmpno(),
                user.getPassword(),
                uuid,
                urlConfig.getJson(),
                urlConfig.getCookieUrl());
        getCompositeDisposable().add(getDataManager().getOpenWorkflowUrl(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetOpenWorkflowUrlResponse>() {
                    @Override
                    public void accept(@NonNull GetOpenWorkflowUrlResponse getOpenWorkflowUrlResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Code "3" goes to checkCanOpen, and code "0" yields a URL plus a param
                        // string that the view POSTs as the body. Any other code shows the error
                        // text.
                        if (getOpenWorkflowUrlResponse.getErrorCode().equals("3")) {
                            getMvpView().checkCanOpen(getOpenWorkflowUrlResponse.getErrorText());
                        } else if ("0".equals(getOpenWorkflowUrlResponse.getErrorCode())) {
                            String token = getOpenWorkflowUrlResponse.getProcess().getParam();
                            getMvpView().getUrlSuccess(getOpenWorkflowUrlResponse.getProcess().getUrl(), token);
                        } else {
                            getMvpView().onError(getOpenWorkflowUrlResponse.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Unlike the other network builders, this one checks no error code: the response data goes
     * straight to the view whenever the call succeeds.
     */
    private void getJspUrl() {
        String uuid = getDataManager().queryUuid(urlConfig.getCookieUrl());
        User user = MvpApp.instance.getUser_2();
        GetJSPRequest request = new GetJSPRequest(
                urlConfig.getAppid(),
                urlConfig.getEntrance(),
                urlConfig.getJson(),
                uuid,
                user.getPassword(),
                user.getEmpno(), urlConfig.getCookieUrl());
        getCompositeDisposable().add(getDataManager().getJspUrl(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(StringResponse stringResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().getUrlSuccess(stringResponse.getData());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }
}
