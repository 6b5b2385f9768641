/*
 * Loads the leaves that can be revoked, using the same flow as the prolong presenter. It shows
 * loading, then posts a QueryRevokeListApi with an empty BaseRequest and adds it to the
 * CompositeDisposable. If the view is still attached, it hides loading and delivers either the
 * list or the error message.
 */
package cn.com.solvovex.moac.ui.leave.revoke;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.QueryRevokeListApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.ProlongAndRevokeListResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class RevokeVacationPresenter<V extends RevokeVacationMvpView> extends BasePresenter<V>
        implements RevokeVacationMvpPresenter<V> {

    @Inject
    public RevokeVacationPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getRevokeVacationList() {
        // Needs an attached view, because it is called before any check.
        getMvpView().showLoading();
        getCompositeDisposable().add(new QueryRevokeListApi(getDataManager()) {
            @Override
            protected Object param() {
                return new BaseRequest();
            }

            @Override
            protected void onSuccess(ProlongAndRevokeListResponse response) {
                // Replies that arrive after the view detached are dropped.
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onRevokeListGet(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // The error code is not passed on, only the message.
                getMvpView().onError(message);
            }
        }.build().post());
    }
}
