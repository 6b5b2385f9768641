/*
 * Fetches one level of departments for the tree view and reports it back through the view
 * interface. Each call shows the loading indicator and runs the request on the IO scheduler. The
 * result is delivered on the Android main thread, and the subscription joins the composite
 * disposable inherited from BasePresenter. Success goes to loadNextLevelDone before hideLoading;
 * failures close the loading view and go to onError.
 */
package cn.com.solvovex.moac.ui.contact.dapartment;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.DepartmentContactRequest;
import cn.com.solvovex.moac.data.network.model.DepartmentContactResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DepartmentContactPresenter<V extends DepartmentContactMvpView> extends BasePresenter<V>
        implements DepartmentContactMvpPresenter<V> {

    private static final String TAG = "DepartmentContact";

    @Inject
    public DepartmentContactPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getLowerDepartmentList(String orgNo, String sign) {
        // An empty orgNo means the top of the tree and is replaced by the org root of the user
        // held on MvpApp.instance. A null orgNo is passed through unchanged, since only the exact
        // empty string matches.
        String orgNo_ = "".equals(orgNo) ? MvpApp.instance.getUser_2().getOrgnRoot() : orgNo;

        getMvpView().showLoading();
        getCompositeDisposable().add(
                getDataManager().getLowerDepartmentContactApiCall(new DepartmentContactRequest(orgNo_, sign))

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<DepartmentContactResponse>() {
                            @Override
                            public void accept(@NonNull DepartmentContactResponse response) throws Exception {
                                // A response that arrives after the view has detached is dropped
                                // without touching the view.
                                if (!isViewAttached()) {
                                    return;
                                }
                                // "0" is the only success code. Any other value, null included,
                                // closes the loading view and shows the server's error text.
                                if (!"0".equals(response.getErrorCode())){
                                    getMvpView().hideLoading();
                                    getMvpView().onError(response.getErrorText());
                                    return;
                                }

                                // The list is handed over before hideLoading, so the new tree
                                // nodes are added while the indicator is still shown.
                                getMvpView().loadNextLevelDone(response.getDepartmentList());
                                getMvpView().hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                //handle error
                                getMvpView().hideLoading();
                                // The throwable's message is shown as is, and Throwable.getMessage
                                // returns null for exceptions created without one.
                                getMvpView().onError(throwable.getMessage());
                            }
                        }));
    }
}
