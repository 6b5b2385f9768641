/*
 * Loads and saves the user's basic profile for a BaseInfoMvpView. Each call shows the loading
 * indicator, runs the DataManager request on the io scheduler, and delivers the result on the
 * Android main thread. An error code of "0" counts as success and passes the data, or a done
 * signal, to the view; any other code, including null, sends the server's error text to onError,
 * and a thrown failure sends its message. Each subscription is added to the shared
 * CompositeDisposable from BasePresenter, so it can be disposed with that container. The view must
 * be attached before either call, since showLoading runs at once.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.BaseInfoResponse;
import cn.com.solvovex.moac.data.network.model.SaveBaseInfoRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class BaseInfoPresenter<V extends BaseInfoMvpView> extends BasePresenter<V> implements BaseInfoMvpPresenter<V> {

    @Inject
    public BaseInfoPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getUserInfo() {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getBaseInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseInfoResponse>() {
                    @Override
                    public void accept(@NonNull BaseInfoResponse response) throws Exception {
                        // If the view detached while the request was in flight, the response is
                        // dropped without hiding the loading indicator, since there is no view
                        // left to update.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Comparing from the literal side means a null error code falls into the
                        // else branch instead of throwing.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().onGetUserInfoDone(response.getData());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failure hides the loading indicator and shows the error message. Unlike
                        // the success path, it does not check attachment first.
                        getMvpView().hideLoading();
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void saveUserInfo(String empName,String idcardno,String gender,String officetel,String mphone,String email,String zw,String rygw,String gzsx,String zzmm) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().saveBaseInfo(new SaveBaseInfoRequest(empName,idcardno,gender,officetel,mphone,email,zw,rygw,gzsx,zzmm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Success carries no data; the view only learns that the save finished.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().saveUserInfoDone();
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getMvpView().hideLoading();
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }
}
