/*
 * Sends one copy-to request built from its five arguments, which go unchanged and in the same
 * order into CopyToRequest. It shows loading first, runs the call on io and observes on the main
 * thread. If the view is still attached, it hides loading and reports copyToSuccess for error code
 * "0", or otherwise the server's error text. A thrown error shows one fixed network message and,
 * unlike in the other presenters here, is not printed.
 */
package cn.com.solvovex.moac.ui.copyto;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.CopyToRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Sends a copy-to (secure/copyTo) and reports the result to the attached view.
 */
public class CopyToPresenter<V extends CopyToMvpView> extends BasePresenter<V> implements CopyToMvpPresenter<V> {

    @Inject
    public CopyToPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void copyTo(String xmbh, String title, String remark, String empnolist, String type) {
        // Needs an attached view, since getMvpView is called before the request starts.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .copyTo(new CopyToRequest(xmbh, title, remark, empnolist, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // A null code or any code other than "0" counts as failure.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().copyToSuccess();
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A view that detached during the request gets neither hideLoading nor the
                        // error.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().onError("网络错误！");
                    }
                }));
    }
}
