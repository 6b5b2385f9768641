/*
 * Loads one year of payment history for the attached view. searchList builds a January-to-December
 * request, runs the DataManager call on an io thread and handles the response on the main thread.
 * An error code of 0 turns the data back into JSON for SearchPayHisList; other codes and thrown
 * errors go to onError.
 */
package cn.com.solvovex.moac.ui.medic.activity.payhis;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AllPayHisPresenter<V extends AllPayHisMvpView> extends BasePresenter<V> implements AllPayHisMvpPresenter<V> {
    @Inject
    public AllPayHisPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    //查询缴费历史列表
    @Override
    public void searchList(String url, String idNo, String rydjid, String year) {
        getMvpView().showLoading();

        // The month range is the year plus 01 and 12, so a year string yyyy asks for yyyy01
        // through yyyy12. The cityid argument is a fixed constant.
        AllPayHisRequest request = new AllPayHisRequest(url, "3706m", rydjid, idNo, year + "01", year + "12");
        getCompositeDisposable().add(getDataManager().getAllPayHisApiCall(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AllPayHisResponse>() {
                    @Override
                    public void accept(@NonNull AllPayHisResponse response) throws Exception {
                        getMvpView().hideLoading();
                        // Loading is hidden before the attached check, and the view updates below
                        // run only while a view is attached.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Any code other than the string 0, including a null code, is reported
                        // with the response's error text.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        Gson gson = new Gson();
                        // The view takes a String, so the data object is re-serialized with Gson
                        // before it is handed over.
                        String json = gson.toJson(response.getData());
                        getMvpView().SearchPayHisList(json);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Request failures hide loading, print the trace and show the message
                        // on an attached view.
                        getMvpView().hideLoading();
                        throwable.printStackTrace();
                        if (isViewAttached()) {
                            getMvpView().onError(throwable.getMessage());
                        }
                    }
                }));

    }


}
