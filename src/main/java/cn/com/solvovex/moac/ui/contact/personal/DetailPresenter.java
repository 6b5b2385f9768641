/*
 * Turns two DataManager network calls into callbacks on a person's detail screen. Each call is
 * added to the shared CompositeDisposable, runs on the io scheduler and is observed on the main
 * thread, so the view is touched only on the UI thread. A reply succeeds only when its error code
 * is the string "0". Any other code shows the server's error text through onError, and a thrown
 * error shows the exception's message.
 */
package cn.com.solvovex.moac.ui.contact.personal;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.ContactDetailRequest;
import cn.com.solvovex.moac.data.network.model.ContactDetailResponse;
import cn.com.solvovex.moac.data.network.model.ContactStoreRequest;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads a person's details and collects or uncollects that person. Requests run on io and deliver
 * on the main thread; a result that arrives while no view is attached is dropped.
 */
public class DetailPresenter<V extends DetailMvpView> extends BasePresenter<V>
        implements DetailMvpPresenter<V> {

    private static final String TAG = "DetailPresenter";

    @Inject
    public DetailPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * DetailActivity calls this before it attaches itself, so the view is touched only in the
     * callbacks.
     */
    @Override
    public void getPersonDetail(String empNo) {
        // Added to the composite so this request is disposed together with the presenter's other
        // subscriptions.
        getCompositeDisposable().add(getDataManager()
                .getContactDetailApiCall(new ContactDetailRequest(empNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactDetailResponse>() {
                    @Override
                    public void accept(@NonNull ContactDetailResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null error code also fails this test, because equals is called on the
                        // literal.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        // A successful reply without data shows nothing and raises no error.
                        if (response.getData() != null) {
                            getMvpView().showPersonDetail(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The trace is printed even when no view is left to report to.
                        throwable.printStackTrace();
                        if (isViewAttached()) {
                            getMvpView().onError(throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * isStored is final so the success callback can still read it after this method returns.
     */
    @Override
    public void updatePersonStore(String empNo, final boolean isStored) {
        // isStored true sends the uncollect request, false the collect request.
        getCompositeDisposable().add(getDataManager()
                .setContactStoreApiCall(new ContactStoreRequest(empNo), isStored)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(@NonNull BaseResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        // Reports the flipped state: a successful call made with isStored true
                        // means the person is now uncollected, so the view gets
                        // updateStored(false).
                        getMvpView().updateStored(!isStored);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (isViewAttached()) {
                            getMvpView().onError(throwable.getMessage());
                        }
                    }
                }));
    }
}
