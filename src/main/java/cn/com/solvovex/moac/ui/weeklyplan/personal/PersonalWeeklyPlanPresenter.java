/*
 * Runs the weekly plan screen's three server calls: fetching a week's plan, creating one and
 * modifying one. Each method shows the loading indicator and builds an anonymous API object whose
 * param returns the caller's request. It posts that object and keeps the returned handle in the
 * shared CompositeDisposable, so disposing that container cancels any call still running. Each
 * outcome first checks that the view is still attached and drops the result if it is not. It then
 * hides the loading indicator and reports either the matching view callback or onError with a
 * message.
 */
package cn.com.solvovex.moac.ui.weeklyplan.personal;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.CreateWeeklyPlanApi;
import cn.com.solvovex.moac.data.network.api.ModifyWeeklyPlanApi;
import cn.com.solvovex.moac.data.network.api.QueryWeeklyPlanApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CreateWeeklyPlanRequest;
import cn.com.solvovex.moac.data.network.model.ModifyWeeklyPlanRequest;
import cn.com.solvovex.moac.data.network.model.QueryWeeklyPlanRequest;
import cn.com.solvovex.moac.data.network.model.QueryWeeklyPlanResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PersonalWeeklyPlanPresenter<V extends PersonalWeeklyPlanMvpView> extends BasePresenter<V>
        implements PersonalWeeklyPlanMvpPresenter<V> {

    /**
     * The DataManager and CompositeDisposable come from dependency injection and are handed to
     * BasePresenter, which gives them back through getDataManager and getCompositeDisposable.
     */
    @Inject
    public PersonalWeeklyPlanPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getPlan(final QueryWeeklyPlanRequest request) {
        // Runs before the post, so the indicator is up for the whole request; it comes down only
        // in onSuccess or onFail, and only while the view stays attached.
        getMvpView().showLoading();
        getCompositeDisposable().add(new QueryWeeklyPlanApi() {
            @Override
            protected QueryWeeklyPlanRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(QueryWeeklyPlanResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // A successful call can still lack a plan: when the data or its plan is null, the
                // response's error text goes to onError instead, so onPlanGet never receives null.
                if (response.getData() != null && response.getData().getPlan() != null) {
                    getMvpView().onPlanGet(response.getData().getPlan());
                } else {
                    getMvpView().onError(response.getErrorText());
                }
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // Failures reach the view only as message; code is not used.
                getMvpView().onError(message);
            }
        }.build().post());
    }

    @Override
    public void createPlan(final CreateWeeklyPlanRequest request) {
        getMvpView().showLoading();
        getCompositeDisposable().add(new CreateWeeklyPlanApi(getDataManager()) {
            @Override
            protected CreateWeeklyPlanRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                // Any response that reaches onSuccess counts as created; its body is not
                // inspected.
                getMvpView().hideLoading();
                getMvpView().onCreateSuccess();
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onError(message);
            }
        }.build().post());
    }

    @Override
    public void modifyPlan(final ModifyWeeklyPlanRequest request) {
        getMvpView().showLoading();
        getCompositeDisposable().add(new ModifyWeeklyPlanApi(getDataManager()) {
            @Override
            protected ModifyWeeklyPlanRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // As with create, reaching onSuccess is enough to report the change; the response
                // body is ignored.
                getMvpView().onModifySuccess();
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onError(message);
            }
        }.build().post());
    }
}
