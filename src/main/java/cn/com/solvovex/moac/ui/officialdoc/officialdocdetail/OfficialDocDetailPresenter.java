/*
 * Each request method shows the loading indicator, runs its DataManager call on the io scheduler
 * and delivers the result on the main thread. Both the success and the error handlers first check
 * that the view is still attached, then hide loading, then either pass the payload on or call
 * onError. Every subscription is added to the CompositeDisposable given to the constructor.
 * openOnlineFile skips the network when a file with the derived name already sits in the download
 * directory, and opens that file straight away.
 */
package cn.com.solvovex.moac.ui.officialdoc.officialdocdetail;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocFileResponse;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocOrgnResponse;
import cn.com.solvovex.moac.data.network.model.OfficialDocInfoResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the official document's info, receiving units and attachments (ApiEndPoint.GET_OFFICIAL_DETAIL)
 * and opens attachments. A code other than "0" goes to onError with the server's text.
 */
public class OfficialDocDetailPresenter<V extends OfficialDocDetailMvpView> extends BasePresenter<V>
        implements OfficialDocDetailMvpPresenter<V> {

    @Inject
    public OfficialDocDetailPresenter(DataManager dataManager,
                                      CompositeDisposable compositeDisposable) {
        // Both are handed to BasePresenter, and the methods below reach them through
        // getDataManager and getCompositeDisposable.
        super(dataManager, compositeDisposable);
    }

    @Override
    public void qOfficialDocInfo(String gwid) {
        // Called before any attached check, so the view must be attached when a request starts.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().qOfficialDocInfo(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OfficialDocInfoResponse>() {
                               @Override
                               public void accept(@NonNull OfficialDocInfoResponse response) throws Exception {
                                   // The response can arrive after onDetach. Returning here keeps
                                   // a destroyed view from being touched, and leaves its loading
                                   // indicator as it was.
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   getMvpView().hideLoading();
                                   // Success needs both the code "0" and a data body. A "0" with
                                   // no data is reported through onError with the server's text.
                                   if ("0".equals(response.getErrorCode()) && response.getData() != null) {
                                       List<OfficialDocInfoResponse.Data.Zwfj> zwfj = response.getData().getZwfj();
                                       // A missing main-text list is replaced by an empty one, so
                                       // the view can test isEmpty without checking for null.
                                       getMvpView().loadOfficialDocInfoDone(response.getData().getGwinfo(),
                                               zwfj == null ? new ArrayList<OfficialDocInfoResponse.Data.Zwfj>() : zwfj);
                                   } else {
                                       getMvpView().onError(response.getErrorText());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().hideLoading();
                                // Network and parsing failures reach the user as the throwable's
                                // localized message.
                                getMvpView().onError(throwable.getLocalizedMessage());
                            }
                        })
        );
    }

    @Override
    public void qOfficialDocOrgn(String gwid) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().qOfficialDocOrgn(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetOfficialDocOrgnResponse>() {
                               @Override
                               public void accept(@NonNull GetOfficialDocOrgnResponse response) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   getMvpView().hideLoading();
                                   // Unlike the info call, only the code is checked here; the data
                                   // list goes to the view as it is, even when null.
                                   if ("0".equals(response.getErrorCode())) {
                                       getMvpView().loadOfficialDocOrgnDone(response.getData());
                                   } else {
                                       getMvpView().onError(response.getErrorText());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().hideLoading();
                                getMvpView().onError(throwable.getLocalizedMessage());
                            }
                        })
        );
    }

    /**
     * The attachments (fjds) and the signed scans (smjds) come as one list, each item typed by the
     * list it came from, which the file tab shows as its section headers.
     */
    @Override
    public void qOfficialDocFile(String gwid) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().qOfficialDocFile(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetOfficialDocFileResponse>() {
                               @Override
                               public void accept(@NonNull GetOfficialDocFileResponse response) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   getMvpView().hideLoading();
                                   if (!"0".equals(response.getErrorCode())) {
                                       getMvpView().onError(response.getErrorText());
                                       return;
                                   }
                                   // Built fresh on each call, so repeated calls never add to an
                                   // earlier result.
                                   List<GetOfficialDocFileResponse.Data.Fj> data = new ArrayList<>();
                                   if (response.getData() != null && response.getData().getFjds() != null) {
                                       for (GetOfficialDocFileResponse.Data.Fj fj : response.getData().getFjds()) {
                                           // The type is set on the response objects themselves.
                                           // This loop runs first, so all attachments come before
                                           // all scans and each type stays in one unbroken run, as
                                           // one header per type needs. For example, two
                                           // attachments and one scan give the order A, A, S.
                                           fj.setType("附件");
                                           data.add(fj);
                                       }
                                   }
                                   // Either list, or the whole data body, may be missing. That
                                   // group is then simply absent, and a possibly empty list still
                                   // reaches the view.
                                   if (response.getData() != null && response.getData().getSmjds() != null) {
                                       for (GetOfficialDocFileResponse.Data.Fj fj : response.getData().getSmjds()) {
                                           fj.setType("领导签发扫描件");
                                           data.add(fj);
                                       }
                                   }
                                   getMvpView().loadOfficialDocFileDone(data);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().hideLoading();
                                getMvpView().onError(throwable.getLocalizedMessage());
                            }
                        })
        );
    }

    @Override
    public void openOnlineFile(String url) {
        // The local name is derived only from the url, so the same url always maps to the same
        // cached file.
        final String saveFileName = FileUtils.getSaveFileName(url);
        final String downloadFileDir = FileUtils.getDownloadFileDir(MvpApp.getContext());
        File file = new File(downloadFileDir + "/" + saveFileName);
        // A cache hit opens the file at once, with no loading indicator and no view callback.
        if (file.exists()) {
            FileUtils.openFile(MvpApp.getContext(), file);
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().downloadFile(url, downloadFileDir, saveFileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(@NonNull String res) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   getMvpView().hideLoading();
                                   // The download's result string is not used; the file is opened
                                   // again by the same directory and name it was saved under.
                                   FileUtils.openFile(MvpApp.getContext(), new File(downloadFileDir + "/" + saveFileName));
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().hideLoading();
                                // On failure nothing is opened, and the error text goes to the
                                // view.
                                getMvpView().onError(throwable.getMessage());
                            }
                        })
        );
    }
}
