/*
 * Sends a prepared attendance feedback request through DataManager on the io scheduler and reports
 * on the main thread. The loading indicator goes up before the call and comes down on each answer
 * that still finds the view attached. A "0" code reports success through onSaveFankui; any other
 * code, or a transport failure, reports an error.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.fankui;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.MeetingDetailInfoFankuiRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Saves a meeting attendance feedback.
 */
public class MeetingDetailInfoFankuiPresenter<V extends MeetingDetailInfoFankuiMvpView> extends BasePresenter<V>
        implements MeetingDetailInfoFankuiMvpPresenter<V> {

    @Inject
    public MeetingDetailInfoFankuiPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void saveFankui(MeetingDetailInfoFankuiRequest request) {
        // The request is passed on unchanged; this presenter neither builds nor checks it.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().setMeetingFankui(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().onSaveFankui();
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Printed before the attachment check, so failures are logged even after
                        // the screen has gone; the view then gets the throwable's message, which
                        // can be null.
                        throwable.printStackTrace();
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }
}
