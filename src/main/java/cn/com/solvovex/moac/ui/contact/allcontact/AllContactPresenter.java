/*
 * Loads contact lists from the server for the all-contacts screen and passes each result to the
 * attached view. Every public method follows the same pattern. It builds a request (for search and
 * paged lists, tagged with the current user's dwbh), runs the DataManager call on the io
 * scheduler, delivers on the Android main thread, and registers the subscription with the
 * presenter's CompositeDisposable. On delivery, a result is dropped if no view is attached. An
 * error code other than "0" is sent to onError with the server's text; otherwise the data goes to
 * a show method specific to that list.
 */
package cn.com.solvovex.moac.ui.contact.allcontact;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.AllContactRequest;
import cn.com.solvovex.moac.data.network.model.ContactResponse;
import cn.com.solvovex.moac.data.network.model.ContactTdwResponse;
import cn.com.solvovex.moac.data.network.model.ContactWdxsResponse;
import cn.com.solvovex.moac.data.network.model.SearchContactRequest;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Generic over the view type, so any subtype of AllContactMvpView can attach and receive the list
 * callbacks.
 */
public class AllContactPresenter<V extends AllContactMvpView> extends BasePresenter<V>
        implements AllContactMvpPresenter<V> {
    private static final String TAG = "AllContactPresenter";

    @Inject
    public AllContactPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void searchContact(String queryString,int cxfs) {

        // dwbh is read from the logged-in user held by the application singleton; this read sits
        // outside the try block below, so anything it throws leaves the method.
        String dwbh = MvpApp.instance.getUser_2().getDwbh();

        SearchContactRequest searchContactRequest = null;
        // The catch only covers building the request and subscribing; failures of the network call
        // itself arrive in the Throwable consumer instead, and anything caught here is printed
        // without any message reaching the view.
        try {
            searchContactRequest = new SearchContactRequest(queryString, cxfs,dwbh);
            getCompositeDisposable().add(getDataManager().getSearchContactApiCall(searchContactRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ContactResponse>() {
                        @Override
                        public void accept(@NonNull ContactResponse response) throws Exception {
                            // Results that arrive when no view is attached are discarded rather
                            // than passed on.
                            if (!isViewAttached()) {
                                return;
                            }
                            // "0" marks success, and comparing from the literal side makes a null
                            // error code count as a failure instead of throwing; for example
                            // errorCode "1" sends errorText to onError and no list is shown.
                            if (!"0".equals(response.getErrorCode())) {
                                getMvpView().onError(response.getErrorText());
                                return;
                            }
                            getMvpView().showSearchContactList(response.getData());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Transport or parsing failures report the throwable's message, which
                            // may be null.
                            if (isViewAttached()) {
                                getMvpView().onError(throwable.getMessage());
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getContact(String page, String pageSize,int order) {

        String dwbh = MvpApp.instance.getUser_2().getDwbh();
        AllContactRequest allContactRequest = new AllContactRequest(page, pageSize, order,dwbh);
        // The network work runs on the io scheduler and both callbacks run on the main thread, so
        // the view methods below touch the UI on the thread Android requires.
        getCompositeDisposable().add(getDataManager().getAllContactApiCall(allContactRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactResponse>() {
                    @Override
                    public void accept(@NonNull ContactResponse response) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }

                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }

                        // Paged results go to showContactList, separate from showSearchContactList
                        // used by searchContact, so the view receives browse and search results
                        // through different methods.
                        getMvpView().showContactList(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed request is printed here and reported to the view through
                        // onError.
                        throwable.printStackTrace();
                        if (isViewAttached()) {
                            getMvpView().onError(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getContactWdsj(String i) {

        getCompositeDisposable().add(getDataManager().getTdwContactApiCall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactTdwResponse>() {
                    @Override
                    public void accept(@NonNull ContactTdwResponse response) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }

                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }

                        getMvpView().showContactTdwList(response.getData());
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
    @Override
    public void getContactWdxs(String i) {

        getCompositeDisposable().add(getDataManager().getWdxsContactApiCall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactWdxsResponse>() {
                    @Override
                    public void accept(@NonNull ContactWdxsResponse response) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }

                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }

                        getMvpView().showContactWdxsList(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // This error path reports to the view without printing the stack trace
                        // first.
                        if (isViewAttached()) {
                            getMvpView().onError(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getContactTdw(String i) {

        getCompositeDisposable().add(getDataManager().getTdwContactApiCall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactTdwResponse>() {
                    @Override
                    public void accept(@NonNull ContactTdwResponse response) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }

                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }

                        getMvpView().showContactTdwList(response.getData());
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
