/*
 * Loads one meeting's info from DataManager, with the id wrapped in a MeetingDetailRequest, on the
 * io scheduler and hands it to the attached view on the main thread. It follows the info load of
 * MeetingDetailPresenter, except that it never shows or hides the loading indicator.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.MeetingDetailRequest;
import cn.com.solvovex.moac.data.network.model.MeetingDetailXxResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailMvpView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads a meeting's info for the info tab.
 */
public class MeetingDetailInfoPresenter<V extends MeetingDetailMvpView> extends BasePresenter<V>
        implements MeetingDetailInfoMvpPresenter<V> {

    @Inject
    public MeetingDetailInfoPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getMeetingDetailInfo(String meetid) {
        getCompositeDisposable().add(getDataManager().getMeetingDetailXx(new MeetingDetailRequest(meetid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MeetingDetailXxResponse>() {
                    @Override
                    public void accept(@NonNull MeetingDetailXxResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        // Success needs the "0" code and a non-null body; otherwise the server's
                        // error text goes to onError.
                        if ("0".equals(response.getErrorCode()) && response.getData() != null) {
                            getMvpView().onGetMeetingDetailInfo(response.getData());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The trace is logged even after the view has detached; an attached view
                        // then sees the throwable's message, which can be null.
                        throwable.printStackTrace();
                        if (!isViewAttached()) return;
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }
}
