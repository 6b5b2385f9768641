/*
 * Presenter for the task meeting screen that turns view requests into DataManager calls and
 * reports back through the attached view. Task detail loading and log deletion are RxJava chains
 * run on the io scheduler, delivered on the Android main thread and held in the shared
 * CompositeDisposable. File download instead registers a DataWatcher with the DataManager, which
 * removes itself once the download ends or the view is gone. Every callback checks isViewAttached
 * before touching the view.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import android.content.Context;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailRequest;
import cn.com.solvovex.moac.data.network.model.GetTaskMeetingResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class TaskMeetingPresenter<V extends TaskMeetinglMvpView> extends BasePresenter<V>
        implements TaskMeetingMvpPresenter<V> {

    private static final String TAG = "TaskDetailPresenter";

    @Inject
    public TaskMeetingPresenter(DataManager dataManager,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }


    @Override
    public void downTaskLogFile(Context context, String fileId, String name) {
        String downloadDir = FileUtils.getDownloadFileDir(context);
        // The saved name is built from the id joined directly to the display name, so fileId "42"
        // and name "a.pdf" pass "42a.pdf" to getSaveFileName.
        String fileName = FileUtils.getSaveFileName(fileId + name);


        // A finished or failed download unregisters this watcher. Error updates report the message,
        // and any other status is ignored.
        DataWatcher dataWatcher = new DataWatcher() {

            @Override
            public void notifyUpdate(DownloadEntry data) {
                // If the view has gone, the watcher unregisters on its next update whatever the
                // status, so it stops receiving updates for a view that no longer exists.
                if (!isViewAttached()) {
                    getDataManager().removeDownloadObserver(this);
                    return;
                }

                switch (data.getStatus()) {
                    case finish:
                        getMvpView().onFileDownFinish(data.getFile());
                        getDataManager().removeDownloadObserver(this);
                        break;
                    case error:
                        getMvpView().onError(data.getMessage());
                        getDataManager().removeDownloadObserver(this);
                        break;
                    default:
                        break;
                }

            }
        };
        // The watcher is registered before the download starts so that updates issued right away
        // already reach it.
        getDataManager().addDownloadObserver(dataWatcher);
        getDataManager().downloadFileHttp(fileId, 1, downloadDir, fileName);
    }


    @Override
    public void loadTaskDetail(String rwbh) {
        // The request wraps the task number; adding the subscription to the composite disposable
        // lets it be disposed together with the presenter's other work.
        getCompositeDisposable().add(getDataManager()
                .getTaskMeeting(new GetTaskDetailRequest(rwbh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetTaskMeetingResponse>() {
                    @Override
                    public void accept(@NonNull GetTaskMeetingResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadTaskDetailDone(response.getTaskDetail());


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The stack trace is printed before the attach check, so a failure is
                        // logged even when no view is left to show it.
                        throwable.printStackTrace();
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }


    @Override
    public void deleteLog(String commid, final int position) {
        getCompositeDisposable().add(getDataManager()
                .deleteTaskLog(commid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only an error code of exactly "0" counts as success; any other code,
                        // including null, shows the server's error text instead.
                        if ("0".equals(response.getErrorCode())) {
                            // The position is passed back unchanged so the view can remove the
                            // matching row from its list.
                            getMvpView().deleteLogSuccess(position);
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }


}
