/*
 * Backs the leave summary screen with three separate network calls. The calls fetch the department
 * list, one department's employees, and the summary rows for a request. Each call is added to the
 * shared CompositeDisposable, and its reply goes to the view only while the view is attached. Only
 * getLeaveData shows and hides the loading indicator, so the two picker lists load without one.
 * The request objects for employees and summary come from the caller and are returned unchanged by
 * param(). The calls are independent, and nothing here orders them.
 */
package cn.com.solvovex.moac.ui.leave.summary;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.GetLeaveSummaryApi;
import cn.com.solvovex.moac.data.network.api.QueryDepartListApi;
import cn.com.solvovex.moac.data.network.api.QueryEmpsByOrgnoApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.DepartmentListResponse;
import cn.com.solvovex.moac.data.network.model.GetEmpByOrgNoRequest;
import cn.com.solvovex.moac.data.network.model.GetEmpsByOrgnoResponse;
import cn.com.solvovex.moac.data.network.model.LeaveSummaryRequest;
import cn.com.solvovex.moac.data.network.model.LeaveSummaryResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class LeaveSummaryPresenter<V extends LeaveSummaryMvpView> extends BasePresenter<V>
        implements LeaveSummaryMvpPresenter<V> {

    @Inject
    public LeaveSummaryPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * Sends an empty BaseRequest and passes the department list to onDepartGet.
     */
    @Override
    public void getDepart() {
        // No loading indicator is shown for this call.
        getCompositeDisposable().add(new QueryDepartListApi(getDataManager()) {
            @Override
            protected Object param() {
                return new BaseRequest();
            }

            @Override
            protected void onSuccess(DepartmentListResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().onDepartGet(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().onError(message);
            }
        }.build().post());
    }

    /**
     * The request is final so the anonymous param() can return it as given.
     */
    @Override
    public void getEmployees(final GetEmpByOrgNoRequest request) {
        getCompositeDisposable().add(new QueryEmpsByOrgnoApi(getDataManager()) {
            @Override
            protected GetEmpByOrgNoRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(GetEmpsByOrgnoResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                // Only the list part of the reply reaches the view.
                getMvpView().onEmployeesGet(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().onError(message);
            }
        }.build().post());
    }

    /**
     * The only call that toggles loading, which brackets the query from start to reply.
     */
    @Override
    public void getLeaveData(final LeaveSummaryRequest request) {
        getMvpView().showLoading();
        // Built without the DataManager, unlike the two picker queries.
        getCompositeDisposable().add(new GetLeaveSummaryApi() {
            @Override
            protected LeaveSummaryRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(LeaveSummaryResponse response) {
                // When the view is gone, hideLoading is skipped along with the rows.
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onLeaveDataGet(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // Errors hide loading before the message is shown, the same as on success.
                getMvpView().onError(message);
            }
        }.build().post());
    }
}
