/*
 * Serves the meeting detail screen and its tabs with three independent loads keyed by a meeting
 * id: info, people and materials. Each wraps the id in a MeetingDetailRequest, subscribes on the
 * io scheduler, observes on the Android main thread and adds the subscription to the shared
 * CompositeDisposable. Only the info load drives the loading indicator; the people and materials
 * loads answer through their list callbacks alone. Every callback returns early once the view has
 * detached.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.MeetingDetailClResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailRequest;
import cn.com.solvovex.moac.data.network.model.MeetingDetailRyResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailXxResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loads a meeting's info, people and materials for the detail screen and its tabs. A refused
 * answer shows the server's error text; the lists always arrive (empty on failure).
 */
public class MeetingDetailPresenter<V extends MeetingDetailMvpView> extends BasePresenter<V>
        implements MeetingDetailMvpPresenter<V> {

    @Inject
    public MeetingDetailPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getMeetingDetailInfo(String meetid) {
        // The indicator goes up before the request starts; the success and error callbacks both
        // lower it, provided the view is still attached.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getMeetingDetailXx(new MeetingDetailRequest(meetid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MeetingDetailXxResponse>() {
                    @Override
                    public void accept(@NonNull MeetingDetailXxResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        // Success needs both the "0" error code and a non-null body; a "0" answer
                        // with no data goes to onError with whatever error text the server sent.
                        if ("0".equals(response.getErrorCode()) && response.getData() != null) {
                            getMvpView().onGetMeetingDetailInfo(response.getData());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The stack trace is printed before the attachment check, so failures are
                        // logged even when no view is left.
                        throwable.printStackTrace();
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        // The view receives the throwable's own message, which can be null, not a
                        // fixed text as in MeetingPresenter.
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getMeetingDetailPerson(String meetid) {
        getCompositeDisposable().add(getDataManager().getMeetingDetailRy(new MeetingDetailRequest(meetid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MeetingDetailRyResponse>() {
                    @Override
                    public void accept(@NonNull MeetingDetailRyResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        // The error is reported first and the list callback still runs afterwards,
                        // so the tab is refreshed even on a refused answer.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                        }
                        // A null body or any code other than "0" yields a fresh empty ArrayList;
                        // for example code "1" with data present still delivers an empty list,
                        // never the server's items.
                        getMvpView().onGetMeetingDetailPerson(response.getData() == null || !"0".equals(response.getErrorCode())
                                ? new ArrayList<MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData>() : response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (!isViewAttached()) return;
                        // A transport error shows no message here; the tab only receives an empty
                        // list.
                        getMvpView().onGetMeetingDetailPerson(new ArrayList<MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData>());
                    }
                }));
    }

    @Override
    public void getMeetingDetailFile(String meetid) {
        getCompositeDisposable().add(getDataManager().getMeetingDetailCl(new MeetingDetailRequest(meetid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MeetingDetailClResponse>() {
                    @Override
                    public void accept(@NonNull MeetingDetailClResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        // Mirrors the people load: the server's error text first, then the
                        // materials list or an empty one.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                        }
                        getMvpView().onGetMeetingDetailFile(response.getData() == null || !"0".equals(response.getErrorCode())
                                ? new ArrayList<MeetingDetailClResponse.MeetingDetail.MeetingDetailClData>() : response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (!isViewAttached()) return;
                        // As with people, a transport failure only empties the materials list.
                        getMvpView().onGetMeetingDetailFile(new ArrayList<MeetingDetailClResponse.MeetingDetail.MeetingDetailClData>());
                    }
                }));
    }
}
