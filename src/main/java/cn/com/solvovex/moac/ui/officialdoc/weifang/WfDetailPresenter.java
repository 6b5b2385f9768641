/*
 * Runs the detail screen's server calls through DataManager. Each call is subscribed on the io
 * scheduler, observed on the Android main thread, and added to the shared CompositeDisposable.
 * Success consumers compare the response errorCode with "0" before handing data to the matching
 * view callback, and failures hide loading, with some methods also reporting through onError or
 * showToast. openOnlineFile reuses a file already in the download directory before downloading.
 * The methods share no state besides the view, DataManager and disposable container, so none
 * depends on another having run first.
 */
package cn.com.solvovex.moac.ui.officialdoc.weifang;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocFileResponse;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocOrgnResponse;
import cn.com.solvovex.moac.data.network.model.OfficialDocInfoResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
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

public class WfDetailPresenter<V extends WfDetailMvpView> extends BasePresenter<V>
        implements WfDetailMvpPresenter<V> {

    /**
     * Both dependencies go straight to BasePresenter; WfDetailPresenter_Factory supplies them from
     * Dagger providers.
     */
    @Inject
    public WfDetailPresenter(DataManager dataManager,
                      CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * Shows loading before subscribing. Only an errorCode of "0" delivers data to the view; any
     * other code only hides loading. The attachment check comes before hideLoading.
     */
    @Override
    public void qOfficialDocInfo(String gwid) {
        getMvpView().showLoading();
        // Adding the subscription to the shared CompositeDisposable means disposing that container
        // cancels the pending request; observeOn keeps every view call on the main thread.
        getCompositeDisposable().add(getDataManager().qOfficialDocInfo(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OfficialDocInfoResponse>() {
                               @Override
                               public void accept(@NonNull OfficialDocInfoResponse officialDocInfoResponse) throws Exception {
                                   // Any other error code only hides loading.
                                   if ("0".equals(officialDocInfoResponse.getErrorCode())) {
                                       if (!isViewAttached()) {
                                           return;
                                       }
                                       getMvpView().hideLoading();
                                       getMvpView().loadOfficialDocInfoDone(officialDocInfoResponse.getData().getGwinfo(), officialDocInfoResponse.getData().getZwfj());
                                   } else if (isViewAttached()) {
                                       getMvpView().hideLoading();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // A thrown error prints its stack trace and hides loading; the
                                // view receives no error message here.
                                throwable.printStackTrace();
                                getMvpView().hideLoading();
                            }
                        })
        );
    }


    /**
     * Sends the same request as qOfficialDocInfo. Only the view callback differs: loadDataDone
     * instead of loadOfficialDocInfoDone.
     */
    @Override
    public void getData(String gwid) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().qOfficialDocInfo(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OfficialDocInfoResponse>() {
                               @Override
                               public void accept(@NonNull OfficialDocInfoResponse officialDocInfoResponse) throws Exception {
                                   if ("0".equals(officialDocInfoResponse.getErrorCode())) {
                                       if (!isViewAttached()) {
                                           return;
                                       }
                                       getMvpView().hideLoading();
                                       getMvpView().loadDataDone(officialDocInfoResponse.getData().getGwinfo(), officialDocInfoResponse.getData().getZwfj());
                                   } else if (isViewAttached()) {
                                       getMvpView().hideLoading();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Same failure handling as qOfficialDocInfo: stack trace plus
                                // hideLoading, with no onError call.
                                throwable.printStackTrace();
                                getMvpView().hideLoading();
                            }
                        })
        );
    }

    @Override
    public void openOnlineFile(String url) {

        // The local path is the app download directory plus the name FileUtils derives from the
        // url; the same dir and name go to downloadFile below, so a later call can find the
        // downloaded copy with exists().
        String saveFileName = FileUtils.getSaveFileName(url);
        String downloadFileDir = FileUtils.getDownloadFileDir(MvpApp.getContext());
        File file = new File(downloadFileDir + "/" + saveFileName);

        // An existing file is opened at once with no network call; hideLoading runs on this branch
        // as well as after a download.
        if (file.exists()) {
            getMvpView().hideLoading();
            FileUtils.openFile(MvpApp.getContext(), file);
        } else {
            getCompositeDisposable().add(getDataManager().downloadFile(url, downloadFileDir, saveFileName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                                   @Override
                                   public void accept(@NonNull String res) throws Exception {

                                       // If the view has detached, the downloaded file is left in
                                       // place and not opened. The file is rebuilt from the same
                                       // directory and name passed to downloadFile, and res is not
                                       // used.
                                       if (!isViewAttached()) {
                                           return;
                                       }
                                       getMvpView().hideLoading();

                                       File file = new File(downloadFileDir + "/" + saveFileName);
                                       FileUtils.openFile(MvpApp.getContext(), file);

                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(@NonNull Throwable throwable) throws Exception {
                                    // Download failures surface through onError with the
                                    // throwable's message.
                                    getMvpView().hideLoading();
                                    getMvpView().onError(throwable.getMessage());
                                }
                            })
            );
        }


    }

    @Override
    public void storeOnlineFile(String url) {

        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().storeImageOrFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                               @Override
                               public void accept(@NonNull StringResponse stringResponse) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }

                                   getMvpView().hideLoading();
                                   // Only errorCode "0" shows the fixed success toast; any other
                                   // code passes the server's errorText to onError.
                                   if ("0".equals(stringResponse.getErrorCode())) {
                                       getMvpView().showToast("收藏成功");
                                   } else {
                                       getMvpView().onError(stringResponse.getErrorText());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // A thrown error shows a fixed failure toast instead of onError,
                                // then prints the stack trace.
                                getMvpView().hideLoading();
                                getMvpView().showToast("收藏失败");
                                throwable.printStackTrace();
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
                               public void accept(@NonNull GetOfficialDocOrgnResponse officialDocOrgnResponse) throws Exception {
                                   // Unlike qOfficialDocInfo, attachment is checked before the
                                   // errorCode, so loading is hidden for every code and a non-"0"
                                   // code sends errorText to onError.
                                   if (!isViewAttached()) {
                                       return;
                                   }

                                   getMvpView().hideLoading();
                                   if ("0".equals(officialDocOrgnResponse.getErrorCode())) {
                                       getMvpView().loadOfficialDocOrgnDone(officialDocOrgnResponse.getData());
                                   } else {
                                       getMvpView().onError(officialDocOrgnResponse.getErrorText());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // The error path also checks attachment first, and reports
                                // getLocalizedMessage rather than getMessage.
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
    public void qOfficialDocFile(String gwid) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().qOfficialDocFile(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetOfficialDocFileResponse>() {
                               @Override
                               public void accept(@NonNull GetOfficialDocFileResponse getOfficialDocFileResponse) throws Exception {
                                   if ("0".equals(getOfficialDocFileResponse.getErrorCode())) {
                                       if (!isViewAttached()) {
                                           return;
                                       }
                                       getMvpView().hideLoading();
                                       // Builds one flat list from both source lists, fjds first
                                       // and then smjds. A null list contributes nothing, so two
                                       // null lists still deliver an empty list. Example: 2 fjds
                                       // and 1 smjds give 3 items, the first two with the fjds
                                       // label and the last with the smjds label.
                                       List<GetOfficialDocFileResponse.Data.Fj> data = new ArrayList<>();
                                       if (getOfficialDocFileResponse.getData().getFjds() != null) {
                                           for (GetOfficialDocFileResponse.Data.Fj fj : getOfficialDocFileResponse.getData().getFjds()) {
                                               // setType changes the response objects themselves;
                                               // the list holds the same instances, not copies.
                                               fj.setType("附件");
                                               data.add(fj);
                                           }
                                       }
                                       if (getOfficialDocFileResponse.getData().getSmjds() != null) {
                                           for (GetOfficialDocFileResponse.Data.Fj fj : getOfficialDocFileResponse.getData().getSmjds()) {
                                               fj.setType("领导签发扫描件");
                                               data.add(fj);
                                           }
                                       }

                                       getMvpView().loadOfficialDocFileDone(data);
                                   } else if (isViewAttached()) {
                                       getMvpView().hideLoading();
                                       getMvpView().onError(getOfficialDocFileResponse.getErrorText());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // A thrown error only hides loading; no message is shown.
                                getMvpView().hideLoading();
                            }
                        })
        );
    }
}
