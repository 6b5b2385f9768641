/*
 * Each call either builds an Rx chain from DataManager, subscribed on the io scheduler and
 * observed on the main thread, or subclasses an API helper whose build().post() returns the
 * Disposable. Every Disposable goes into the shared CompositeDisposable. An Rx reply counts as
 * success only when its error code is "0"; any other code sends the server's error text to
 * onError, except in qScheduleStatus. All Rx chains send thrown errors to onFailure. Most calls
 * show loading first and hide it when the reply comes, and every reply is dropped once the view
 * has detached.
 */
package cn.com.solvovex.moac.ui.schedule.check;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.GenAutoScheduleApi;
import cn.com.solvovex.moac.data.network.api.QStatusAndScheduleListApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CompleteScheduleRequest;
import cn.com.solvovex.moac.data.network.model.DeleteScheduleRequest;
import cn.com.solvovex.moac.data.network.model.DeleteScheduleResponse;
import cn.com.solvovex.moac.data.network.model.GenAutoScheduleRequest;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListRequest;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.data.network.model.SubmitScheduleRequest;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Schedule calendar calls: the visible range with statuses, the day status, done flags, delete,
 * auto-generation and submitting a day for approval.
 */
public class SchedulePresenter<V extends ScheduleMvpView> extends BasePresenter<V>
        implements ScheduleMvpPresenter<V> {

    @Inject
    public SchedulePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * Every Rx chain below shares this handler. It prints the error even after the view has
     * detached, then hides loading and shows a fixed network error text, including for calls that
     * never showed loading.
     */
    private final Consumer<Throwable> onFailure = new Consumer<Throwable>() {
        @Override
        public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            if (!isViewAttached()) return;
            getMvpView().hideLoading();
            getMvpView().onError("网络异常");
        }
    };

    @Override
    public void qScheduleStatus(String date) {
        // No loading is shown here, and a reply whose code is not "0" is ignored silently; only a
        // successful status reaches the view.
        getCompositeDisposable().add(getDataManager().qScheduleStatus(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().qStatusSuccess(response.getData());
                        }
                    }
                }, onFailure));
    }

    @Override
    public void onScheduleComplete(String rcbh, String wcqk) {
        // rcbh and wcqk are sent as given. completeSchedule does not say which schedule was saved.
        getCompositeDisposable().add(getDataManager().completeScheduleApiCall(new CompleteScheduleRequest(rcbh, wcqk))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().completeSchedule();
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, onFailure));
    }

    @Override
    public void onScheduleDelete(final QStatusAndScheduleListResponse.DataBean data) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().deleteScheduleApiCall(new DeleteScheduleRequest(data.getRcbh()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteScheduleResponse>() {
                    @Override
                    public void accept(@NonNull DeleteScheduleResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        // Loading is hidden before either outcome is reported.
                        getMvpView().hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().deleteSuccess(data);
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, onFailure));
    }

    @Override
    public void genAutoSchedule(final GenAutoScheduleRequest request) {
        getMvpView().showLoading();
        // The helper decides between success and failure itself; on success the reply body is not
        // read.
        getCompositeDisposable().add(new GenAutoScheduleApi(getDataManager()) {
            @Override
            protected GenAutoScheduleRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                getMvpView().onGenAutoScheduleSuccess();
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                getMvpView().onError(message);
            }
        }.build().post());
    }

    @Override
    public void queryRzpzr() {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().queryRzpzr()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().pzrSuccess(response.getData());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, onFailure));
    }

    @Override
    public void submitSchedule(final String date) {
        getMvpView().showLoading();
        // date is final so submitComplete reports the day that was actually submitted, even if
        // another day has been selected since.
        getCompositeDisposable().add(getDataManager().submitSchedule(new SubmitScheduleRequest(date))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().submitComplete(date);
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, onFailure));
    }

    @Override
    public void qStatusAndSchedules(final QStatusAndScheduleListRequest request) {
        getMvpView().showLoading();
        // Failures of this helper come through onFail with the server's message, not through
        // onFailure.
        getCompositeDisposable().add(new QStatusAndScheduleListApi() {
            @Override
            protected QStatusAndScheduleListRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(QStatusAndScheduleListResponse response) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                // getData() may be null, and it is passed on as is.
                getMvpView().onStatusAndSchedulesGetSuccess(response.getData());
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                getMvpView().onError(message);
            }
        }.build().post());
    }
}
