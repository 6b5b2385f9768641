/*
 * Loads the meeting rooms and cancels bookings through DataManager, running each call on the io
 * scheduler and answering on the main thread. Both subscriptions join the shared
 * CompositeDisposable and return early once the view has detached. Success in either call means
 * the error code "0"; otherwise the server's error text, or a fixed message on a transport
 * failure, goes to onError.
 */
package cn.com.solvovex.moac.ui.meeting.meetingroom;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.GetMeetingRoomResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads the rooms and cancels bookings. hideLoading is called on every answer of the room query,
 * because the screen ends its refresh there.
 */
public class MeetingRoomPresenter<V extends MeetingRoomMvpView> extends BasePresenter<V>
        implements MeetingRoomMvpPresenter<V> {

    @Inject
    public MeetingRoomPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void qMeetingRoom() {
        // This method raises no indicator itself, yet both of its callbacks call hideLoading.
        getCompositeDisposable().add(getDataManager().qMeetingRoom()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetMeetingRoomResponse>() {
                    @Override
                    public void accept(GetMeetingRoomResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // A "0" answer passes the data on as it is, which may be null.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().qMeetingRoomDone(response.getData());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().onError("获取会议室失败");
                    }
                }));
    }

    @Override
    public void cancelMeetingRoomApply(String applyId) {
        // Unlike the room query, the indicator is raised here before the cancel request starts.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().cancelMeetingRoomApply(applyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if ("0".equals(response.getErrorCode())) {
                            // On success the view only gets cancelSuccess; this presenter does not
                            // reload the rooms itself.
                            getMvpView().cancelSuccess();
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A transport failure shows a fixed message; the throwable is discarded.
                        getMvpView().onError("取消失败");
                    }
                }));
    }
}
