/*
 * Fetches a notice's HTML for the current user and downloads files on request, reporting both
 * results to the attached view. loadNoticeContent sends ggbh, lx and the logged-in employee
 * number, runs the request on an IO thread and delivers the result on the main thread.
 * downloadFile shows loading, starts an HTTP download and registers mDataWatcher. On finish the
 * watcher opens the file, on error it hides loading, and in both cases it unregisters itself.
 */
package cn.com.solvovex.moac.ui.notice.noticecontent;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.data.network.model.GetNoticeContentRequest;
import cn.com.solvovex.moac.data.network.model.GetNoticeContentResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.RegexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NoticeContentPresenter<V extends NoticeContentMvpView> extends BasePresenter<V> implements NoticeContentMvpPresenter<V> {
    private static final String TAG = "NoticeContentPresenter";

    @Inject
    public NoticeContentPresenter(DataManager dataManager,
                                  CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * One watcher is shared by all downloads from this presenter. It ignores every status other
     * than finish and error, so it stays registered until one of those two arrives.
     */
    DataWatcher mDataWatcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            switch (entry.getStatus()) {
                case finish:
                    // If the view detached during the download, the file is not opened, but the
                    // watcher still unregisters.
                    if (getMvpView() == null) {
                        getDataManager().removeDownloadObserver(this);
                        return;
                    }
                    getMvpView().openFile(entry.getFile());
                    getDataManager().removeDownloadObserver(this);
                    break;
                case error:
                    if (getMvpView() != null) {
                        getMvpView().hideLoading();
                    }
                    getDataManager().removeDownloadObserver(this);
                    break;
            }
        }
    };

    @Override
    public void loadNoticeContent(String ggbh, String lx) {
        // The employee number comes from the app-wide user object, so this needs a logged-in user.
        String empno = MvpApp.instance.getUser_2().getEmpno();
        // Adding the subscription to the presenter's CompositeDisposable lets it be disposed
        // together with the presenter's other work.
        getCompositeDisposable().add(getDataManager().getNoticeContent(new GetNoticeContentRequest(ggbh, lx, empno))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetNoticeContentResponse>() {
                    @Override
                    public void accept(@NonNull GetNoticeContentResponse response) throws Exception {
                        // An error code of "0" means success, and data holds the HTML for the
                        // view. Any other code shows the server's error text instead.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().loadNoticeContentDone(response.getData());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Network and parsing failures reach the view as the exception's message.
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void downloadFile(final String url, String filePath) {
        final String fileName = RegexUtils.getFileName(url);
        // With no view attached, the method returns before starting any download, since nothing
        // could show progress or open the file.
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showLoading();
        getDataManager().downloadFileHttp(url, 1.0, filePath, fileName);
        // The watcher is registered after the download starts, and it removes itself once the
        // download finishes or fails.
        getDataManager().addDownloadObserver(mDataWatcher);
    }
}
