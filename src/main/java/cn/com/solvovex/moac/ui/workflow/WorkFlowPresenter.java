/*
 * Fetches the user's pending work list from DataManager on the io scheduler and handles the answer
 * on the main thread, keeping the subscription in the shared CompositeDisposable. Only an error
 * code of "0" counts as success. Any other code, or a thrown error, reaches the view through
 * onError.
 */
package cn.com.solvovex.moac.ui.workflow;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.WorkListRequest;
import cn.com.solvovex.moac.data.network.model.WorkListResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class WorkFlowPresenter<V extends WorkFlowMvpView> extends BasePresenter<V>
        implements WorkFlowMvpPresenter<V> {

    @Inject
    public WorkFlowPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getWorkScheduleList() {
        getCompositeDisposable().add(getDataManager()
                .getWorkList(new WorkListRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkListResponse>() {
                    @Override
                    public void accept(WorkListResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if ("0".equals(response.getErrorCode())) {
                            // With code "0" but no data, nothing is shown and no error is raised,
                            // so the list keeps its previous contents.
                            if (response.getData() != null) {
                                getMvpView().showWorkScheduleList(response.getData());
                            }
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // onError may receive null when the throwable carries no message.
                        getMvpView().onError(e.getLocalizedMessage());
                    }
                }));
    }
}
