/*
 * Sends the salary list and salary detail requests through their API helper classes and hands the
 * results to the attached view. Each call shows loading when a view is attached and keeps the
 * request's Disposable in the shared CompositeDisposable. When the reply arrives it hides loading
 * and delivers the data, or null on failure. A reply that comes after the view detached is dropped
 * entirely.
 */
package cn.com.solvovex.moac.ui.salaryreview;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.GetSalaryDetailApi;
import cn.com.solvovex.moac.data.network.api.GetSalaryListApi;
import cn.com.solvovex.moac.data.network.model.GetSalaryDetailRequest;
import cn.com.solvovex.moac.data.network.model.GetSalaryDetailResponse;
import cn.com.solvovex.moac.data.network.model.GetSalaryListRequest;
import cn.com.solvovex.moac.data.network.model.GetSalaryListResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SalaryReviewPresenter<V extends SalaryReviewMvpView> extends BasePresenter<V>
        implements SalaryReviewMvpPresenter<V> {

    @Inject
    public SalaryReviewPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getSalaryList(final GetSalaryListRequest request) {
        // Only the indicator depends on the view: the request is sent even with no view attached.
        if (isViewAttached()) {
            getMvpView().showLoading();
        }
        // The Disposable from build().post() joins the composite, so this request is disposed
        // together with the presenter's others.
        getCompositeDisposable().add(new GetSalaryListApi() {
            @Override
            protected GetSalaryListRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(GetSalaryListResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onSalaryListGet(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // On failure the message is shown first, and then null is still delivered as the
                // list result.
                getMvpView().onError(message);
                getMvpView().onSalaryListGet(null);
            }
        }.build().post());
    }

    @Override
    public void getSalaryDetail(final GetSalaryDetailRequest request, final String yf) {
        if (isViewAttached()) {
            getMvpView().showLoading();
        }
        getCompositeDisposable().add(new GetSalaryDetailApi() {
            @Override
            protected GetSalaryDetailRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(GetSalaryDetailResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // yf comes from the call rather than the reply, so the view learns which month
                // this detail was requested for.
                getMvpView().onSalaryDetailGet(response.getData(), yf);
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // A null detail makes the dialog show its error text.
                getMvpView().onSalaryDetailGet(null, yf);
            }
        }.build().post());
    }
}
