/*
 * Presenter for the group file screen, covering listing, deleting and download-then-open. The list
 * and delete requests run on the io scheduler and deliver on the main thread, and each
 * subscription is kept in the shared CompositeDisposable. A response counts as a success only when
 * its error code is exactly "0"; otherwise its error text goes to onError. Downloads skip the
 * network when the file already sits in the download directory. Otherwise a DataWatcher on the
 * DataManager reports the outcome.
 */
package cn.com.solvovex.moac.im.ui.activity.groupfile;

import android.content.Context;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.data.network.model.GroupFileResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

public class GroupFilePresenter<V extends GroupFileMvpView> extends BasePresenter<V> implements GroupFileMvpPresenter<V> {

    @Inject
    public GroupFilePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getGroupFile(String groupId, boolean showProgress) {
        // Only the first load shows the dialog; hideLoading is still called on every outcome.
        if (showProgress) getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getGroupFile(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GroupFileResponse>() {
                    @Override
                    public void accept(@NonNull GroupFileResponse groupFileResponse) throws Exception {
                        // A response that arrives after the view detached is dropped.
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                        // "0".equals(...) also treats a null error code as a failure.
                        if (!"0".equals(groupFileResponse.getErrorCode())) {
                            getMvpView().onError(groupFileResponse.getErrorText());
                            return;
                        }

                        getMvpView().getFileFinish(groupFileResponse.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network errors only close the dialog; no message is shown.
                        getMvpView().hideLoading();
                    }
                })
        );
    }

    @Override
    public void delGroupFile(String wjbh, final int position) {
        // Deletes always show the dialog, since there is no swipe spinner to show progress.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .delGroupFile(wjbh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse stringResponse) throws Exception {
                        if (!isViewAttached())
                            return;

                        if (!"0".equals(stringResponse.getErrorCode())) {
                            getMvpView().hideLoading();
                            getMvpView().onError(stringResponse.getErrorText());
                            return;
                        }

                        getMvpView().hideLoading();
                        // The original position is passed back so the activity removes the row
                        // that was tapped.
                        getMvpView().delFileFinish(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getMvpView().hideLoading();
                    }
                })
        );
    }

    @Override
    public void dowGroupFile(Context context, String httpUrl) {
        // The local file name is derived from the URL, so the same URL always maps to the same
        // file.
        String savePath = FileUtils.getDownloadFileDir(context);
        String fileName = FileUtils.getSaveFileName(httpUrl);

        boolean exists = FileUtils.isFileExit(savePath, fileName);
        // Existing files are returned at once, with no loading dialog and no observer.
        if (exists) {
            File file = new File(savePath + File.separator + fileName);
            getMvpView().dowFileFinish(file);
        } else {
            // The watcher is registered before the download starts, so the first status update is
            // not missed.
            getDataManager().addDownloadObserver(new DataWatcher() {
                @Override
                public void notifyUpdate(final DownloadEntry entry) {
                    if (!isViewAttached()) {
                        getDataManager().removeDownloadObserver(this);
                        return;
                    }
                    switch (entry.getStatus()) {
                        case error:
                            getMvpView().hideLoading();
                            getMvpView().onError(entry.getMessage());
                            getDataManager().removeDownloadObserver(this);
                            break;
                        case cancel:
                            getMvpView().hideLoading();
                            getDataManager().removeDownloadObserver(this);
                            break;
                        case finish:
                            getMvpView().hideLoading();
                            getMvpView().dowFileFinish(entry.getFile());

                            // The observer is removed on finish, error and cancel, or on the
                            // first update after the view detaches.
                            getDataManager().removeDownloadObserver(this);

                            break;
                        // Any other status only leaves the dialog showing and the watcher
                        // registered.
                        default:

                            break;
                    }
                }
            });
            // The dialog shown here is closed by the finish, error or cancel branch above.
            getMvpView().showLoading();
            getDataManager().downloadFileHttp(httpUrl, 1.0, savePath, fileName);
        }
    }
}
