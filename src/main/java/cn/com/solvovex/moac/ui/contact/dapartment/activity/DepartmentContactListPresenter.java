/*
 * Loads the members of one department for the member list screen. getOrgContactEmp sends orgNo and
 * sign through the data manager's API call on the IO scheduler. It handles the answer on the main
 * thread and adds the subscription to the inherited composite disposable. Error code "0" passes
 * the data to showContactList, and any other code, null included, shows the server's error text.
 * No loading indicator is shown.
 */
package cn.com.solvovex.moac.ui.contact.dapartment.activity;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.DepartmentContactListRequest;
import cn.com.solvovex.moac.data.network.model.DepartmentContactListResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DepartmentContactListPresenter<V extends DepartmentContactListMvpView> extends BasePresenter<V>
        implements DepartmentContactListMvpPresenter<V> {

    private static final String TAG = "DepartmentContact";

    @Inject
    public DepartmentContactListPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getOrgContactEmp(String orgNo, String sign) {
        getCompositeDisposable().add(
                getDataManager().getOrgDepartmentContactListApiCall(new DepartmentContactListRequest(orgNo, sign))

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<DepartmentContactListResponse>() {
                            @Override
                            public void accept(@NonNull DepartmentContactListResponse response) throws Exception {
                                // A response arriving after the view has detached is ignored.
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (!"0".equals(response.getErrorCode())){
                                    getMvpView().onError(response.getErrorText());
                                    return;
                                }

                                // getData is passed as is, and the view appends it to its list.
                                getMvpView().showContactList(response.getData());
                            }
                        }, new Consumer<Throwable>() {
                            // A failure prints the stack trace and is passed to the view if it is still attached.
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                //handle error
                                throwable.printStackTrace();
                                if (!isViewAttached()) {
                                    return;
                                }
                                String message = throwable.getMessage();
                                // A throwable without a message falls back to toString, which
                                // starts with the exception's class name; a bare IOException shows
                                // just "java.io.IOException".
                                getMvpView().onError(message != null ? message : throwable.toString());
                            }
                        }));
    }
}
