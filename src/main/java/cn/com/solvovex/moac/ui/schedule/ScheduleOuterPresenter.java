/*
 * Runs the count request on the io scheduler and delivers the reply on the Android main thread,
 * keeping its Disposable in the shared CompositeDisposable. Only a reply whose error code is "0"
 * reaches the view. Any other code, and any thrown error, leaves the view untouched, so the badge
 * keeps its previous value.
 */
package cn.com.solvovex.moac.ui.schedule;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads the annotation count for the log screen's badge.
 */
public class ScheduleOuterPresenter<V extends ScheduleOuterMvpView> extends BasePresenter<V>
        implements ScheduleOuterMvpPresenter<V> {

    @Inject
    public ScheduleOuterPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void qPzCount() {
        getCompositeDisposable().add(getDataManager().qRzCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        // A reply that arrives after the view has detached is dropped.
                        if (!isViewAttached()) return;
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().loadCountSuccess(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The only handling of a failed call is printing its stack trace.
                        throwable.printStackTrace();
                    }
                }));
    }
}
