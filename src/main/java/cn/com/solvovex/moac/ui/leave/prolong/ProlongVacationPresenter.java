/*
 * Loads the leaves that can be prolonged. It shows loading, then posts a QueryProlongListApi with
 * an empty BaseRequest. The disposable goes into the shared CompositeDisposable. On reply, if the
 * view is still attached, loading is hidden and either the list or the error message is passed to
 * the view.
 */
package cn.com.solvovex.moac.ui.leave.prolong;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.QueryProlongListApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.ProlongAndRevokeListResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ProlongVacationPresenter<V extends ProlongVacationMvpView> extends BasePresenter<V>
        implements ProlongVacationMvpPresenter<V> {

    @Inject
    public ProlongVacationPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getProlongVacationList() {
        // Called before the query starts, so the view must be attached at this point.
        getMvpView().showLoading();
        // Kept in the presenter's CompositeDisposable so the query can be disposed with the
        // presenter's other calls.
        getCompositeDisposable().add(new QueryProlongListApi(getDataManager()) {
            @Override
            protected Object param() {
                return new BaseRequest();
            }

            @Override
            protected void onSuccess(ProlongAndRevokeListResponse response) {
                // A detached view gets nothing, not even hideLoading.
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onProlongListGet(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // Only the message reaches the view, and the code is ignored.
                getMvpView().onError(message);
            }
        }.build().post());
    }
}
