/*
 * Fetches the collected contacts through the DataManager on an io thread, handles the reply on the
 * main thread and hands it to the attached view. A reply whose error code is not "0" goes to
 * onError with its error text. Otherwise the data, or an empty list when the data is null, goes to
 * showCollectList.
 */
package cn.com.solvovex.moac.ui.contact.collect;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.MemberCollect;
import cn.com.solvovex.moac.data.network.model.ContactCollectResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectPresenter<V extends CollectMvpView> extends BasePresenter<V> implements CollectMvpPresenter<V> {

    @Inject
    public CollectPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getCollectList() {
        // The subscription is added to the shared CompositeDisposable, which holds all of the
        // presenter's requests.
        getCompositeDisposable().add(getDataManager().getWdscContactApiCall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactCollectResponse>() {
                    @Override
                    public void accept(@NonNull ContactCollectResponse response) throws Exception {
                        // A reply that arrives after the view has detached is dropped, since there
                        // is no view to show it on.
                        if (!isViewAttached()) return;
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        List<MemberCollect> data = response.getData();
                        getMvpView().showCollectList(data == null ? new ArrayList<MemberCollect>() : data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The trace is printed even when the view is already gone; only the
                        // onError call needs a view.
                        throwable.printStackTrace();
                        if (!isViewAttached()) return;
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }
}
