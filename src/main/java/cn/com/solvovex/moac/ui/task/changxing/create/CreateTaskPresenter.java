/*
 * createTask shows the loading state, builds a CreateTaskApi that returns the given request as its
 * param, posts it, and adds the disposable to the shared CompositeDisposable. Success hides
 * loading and reports success. Failure hides loading, shows the message and reports failure. Both
 * callbacks do nothing if the view has detached.
 */
package cn.com.solvovex.moac.ui.task.changxing.create;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.CreateTaskApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CreateTaskRequest;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Sends a new task with its assignees.
 */
public class CreateTaskPresenter<V extends CreateTaskMvpView> extends BasePresenter<V>
        implements CreateTaskMvpPresenter<V> {

    @Inject
    public CreateTaskPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void createTask(final CreateTaskRequest request) {
        // This has no attachment check, unlike the callbacks, so the view must be attached when
        // createTask is called.
        getMvpView().showLoading();
        getCompositeDisposable().add(new CreateTaskApi() {
            @Override
            protected CreateTaskRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                getMvpView().onTaskCreateSuccess();
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                // The error message is shown first, then onTaskCreateFail lets the view react, for
                // example by staying on the form.
                getMvpView().onError(message);
                getMvpView().onTaskCreateFail();
            }
        }.build().post());
    }
}
