/*
 * getTaskList posts a GetTaskListCreatedByMeApi carrying the given request and adds its disposable
 * to the shared CompositeDisposable. Unlike the other task presenters, it shows no loading state.
 * On success the response's list goes straight to the view. On failure the message is shown and
 * onTaskLoadFail is called, and both paths are skipped once the view has detached.
 */
package cn.com.solvovex.moac.ui.task.changxing.list;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.GetTaskListCreatedByMeApi;
import cn.com.solvovex.moac.data.network.model.GetTaskListCreatedByMeRequest;
import cn.com.solvovex.moac.data.network.model.GetTaskListCreatedByMeResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Pages through the tasks created by the current user.
 */
public class TaskListPresenter<V extends TaskListMvpView> extends BasePresenter<V>
        implements TaskListMvpPresenter<V> {

    @Inject
    public TaskListPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getTaskList(final GetTaskListCreatedByMeRequest request) {
        getCompositeDisposable().add(new GetTaskListCreatedByMeApi() {
            @Override
            protected GetTaskListCreatedByMeRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(GetTaskListCreatedByMeResponse response) {
                if (!isViewAttached()) return;
                // The response's list is passed on as it is, with no null or empty check here.
                getMvpView().onTaskListGet(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) return;
                getMvpView().onError(message);
                // The error message comes first, then the failure callback, so the view can stop
                // its refresh or load-more state.
                getMvpView().onTaskLoadFail();
            }
        }.build().post());
    }
}
