/*
 * Backs TaskDetailActivity by fetching a task's detail, deleting a progress log and downloading a
 * log's attached file. The two network calls run on the io scheduler, deliver on the main thread
 * and are kept in the shared CompositeDisposable. Each result is dropped when no view is attached.
 * The download registers a DataWatcher with the DataManager, then starts the transfer, and the
 * watcher removes itself on finish, on error, or once the view has detached.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import android.content.Context;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailRequest;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class TaskDetailPresenter<V extends TaskDetailMvpView> extends BasePresenter<V>
        implements TaskDetailMvpPresenter<V> {
    private static final String TAG = "TaskDetailPresenter";

    @Inject
    public TaskDetailPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void downTaskLogFile(Context context, String fileUrl, String fileName) {
        // The file is saved in the app's download directory under a name FileUtils.getSaveFileName
        // derives from the URL and the file name together.
        String fileDir = FileUtils.getDownloadFileDir(context);
        String realFileName = fileUrl + fileName;
        realFileName = FileUtils.getSaveFileName(realFileName);
        // The observer is registered before the download starts, so no status change is missed.
        getDataManager().addDownloadObserver(new DataWatcher() {
            @Override
            public void notifyUpdate(DownloadEntry entry) {
                // If the view left while downloading, the watcher unregisters at its next update
                // and reports nothing.
                if (!isViewAttached()) {
                    getDataManager().removeDownloadObserver(this);
                    return;
                }
                // Statuses other than finish and error, such as progress updates, are ignored and
                // the watcher stays registered.
                switch (entry.getStatus()) {
                    case finish:
                        DataWatcher watcher = this;
                        TaskDetailMvpView view = getMvpView();
                        // Called on whatever thread delivers the update; the activity posts the
                        // work to the UI thread itself.
                        view.onFileDownFinish(entry.getFile());
                        getDataManager().removeDownloadObserver(watcher);
                        break;
                    case error:
                        getMvpView().onError(entry.getMessage());
                        getDataManager().removeDownloadObserver(this);
                        break;
                }
            }
        });
        getDataManager().downloadFileHttp(fileUrl, 1.0, fileDir, realFileName);
    }

    @Override
    public void loadTaskDetail(final String rwbh) {
        // Adding the subscription to the composite lets it be disposed together with the
        // presenter's other work.
        getCompositeDisposable().add(getDataManager().getTaskDetail(new GetTaskDetailRequest(rwbh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetTaskDetailResponse>() {
                    @Override
                    public void accept(@NonNull GetTaskDetailResponse getTaskDetailResponse) throws Exception {
                        if (!isViewAttached()) return;
                        getMvpView().loadTaskDetailDone(getTaskDetailResponse.getTaskDetail());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // The stack trace is printed even when the view has already gone.
                        if (!isViewAttached()) return;
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void deleteLog(String rzlsh, final int position) {
        getCompositeDisposable().add(getDataManager().deleteTaskLog(rzlsh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        // Error code "0" means success; any other code shows the server's error
                        // text.
                        if ("0".equals(response.getErrorCode()))
                            getMvpView().deleteLogSuccess(position);
                        else getMvpView().onError(response.getErrorText());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (!isViewAttached()) return;
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }
}
