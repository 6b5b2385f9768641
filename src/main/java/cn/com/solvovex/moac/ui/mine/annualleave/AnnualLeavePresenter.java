/*
 * Fetches one page of the user's annual leave records for a year and passes it to the attached
 * view. The request runs on the io scheduler, and its result comes back on the main thread. The
 * subscription joins the CompositeDisposable shared through BasePresenter. Every outcome ends in
 * onGetListDone with the requested page, success or failure, so the view can always close its
 * refresh or load-more state.
 */
package cn.com.solvovex.moac.ui.mine.annualleave;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.AnnualLeaveResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AnnualLeavePresenter<V extends AnnualLeaveMvpView> extends BasePresenter<V>
        implements AnnualLeaveMvpPresenter<V> {

    @Inject
    public AnnualLeavePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * page is final because both callbacks capture it and report it back unchanged; page and num
     * reach the data layer as decimal strings, e.g. 2 and 20 become "2" and "20".
     */
    @Override
    public void toGetList(String year, final int page, int num) {
        getCompositeDisposable().add(getDataManager()
                .getAnnualLeaveData(year, String.valueOf(page), String.valueOf(num))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnnualLeaveResponse>() {
                    @Override
                    public void accept(AnnualLeaveResponse response) throws Exception {
                        // A reply may arrive after the view detached; the callback then drops the
                        // result and touches no view.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // "0" is the server's success code; any other code shows the error text
                        // and still closes the page with a null list.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().onGetListDone(response.getData(), page);
                        } else {
                            getMvpView().onError(response.getErrorText());
                            getMvpView().onGetListDone(null, page);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().onError(e.getLocalizedMessage());
                        getMvpView().onGetListDone(null, page);
                    }
                }));
    }
}
