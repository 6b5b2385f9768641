/*
 * Fetches one page of tasks through DataManager on an IO thread and delivers it on the main
 * thread. Each call's subscription is added to the shared CompositeDisposable held by the base
 * presenter. Every outcome that still finds the view attached ends in onTasksGet, so the view can
 * always close its refresh and load-more indicators. A non-"0" error code also calls onError
 * first.
 */
package cn.com.solvovex.moac.ui.task;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.Task;
import cn.com.solvovex.moac.data.network.model.GetTaskRequest;
import cn.com.solvovex.moac.data.network.model.GetTaskResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the task list pages (secure/queryRwList) for the task tab.
 */
public class TaskPresenter<V extends TaskMvpView> extends BasePresenter<V> implements TaskMvpPresenter<V> {

    @Inject
    public TaskPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void loadTask(String type, int page, int num) {
        getCompositeDisposable().add(getDataManager().getTaskList(new GetTaskRequest(type, page, num))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetTaskResponse>() {
                    @Override
                    public void accept(@NonNull GetTaskResponse response) throws Exception {
                        // Responses that arrive after the view detached are dropped.
                        if (!isViewAttached()) return;
                        if (!"0".equals(response.getErrorCode())) {
                            // Passes the server's error text unchanged, which may be null or
                            // empty.
                            getMvpView().onError(response.getErrorText());
                        }
                        // The view always gets a list, so its refresh and load-more indicators close.
                        List<Task> data = response.getData();
                        // A null list or any non-"0" code becomes an empty list. Example: code "1"
                        // with ten items still delivers an empty list.
                        getMvpView().onTasksGet(data == null || !"0".equals(response.getErrorCode())
                                ? new ArrayList<Task>() : data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The stack trace is printed even when the view has already detached,
                        // because the attachment check comes after it.
                        throwable.printStackTrace();
                        if (!isViewAttached()) return;
                        getMvpView().onTasksGet(new ArrayList<Task>());
                    }
                }));
    }
}
