/*
 * Backs the remove-member screen. getGroupMember fetches a room's members, and checkRemove asks
 * the server whether the chosen users may be removed. Both show the loading indicator before the
 * request, which runs on io and is observed on the main thread. Loading is hidden on every outcome
 * that still finds the view attached. Success needs error code "0": a server error shows its text,
 * and a thrown error shows one fixed retry message rather than the exception text.
 */
package cn.com.solvovex.moac.ui.contact.removemember;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberRequest;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * Loads a group's members for the remove-member screen and asks the server before members are
 * removed. Requests run on io, deliver on the main thread and are dropped once the view detaches.
 */
public class RemoveMemberPresenter<V extends RemoveMemberMvpView> extends BasePresenter<V>
        implements RemoveMemberMvpPresenter<V> {

    private static final String TAG = "RemoveMemberPresenter";

    @Inject
    public RemoveMemberPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getGroupMember(String roomId) {
        // getMvpView is used before any attach check, so both methods expect a view to be attached
        // when called.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getRoomMembers(new GetRoomMemberRequest(roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetRoomMemberResponse>() {
                    @Override
                    public void accept(@NonNull GetRoomMemberResponse response) throws Exception {
                        // Returns before hideLoading, so a view that detached during the request
                        // is not touched at all.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        // A missing list becomes an empty one, so the view never gets null for
                        // members. getUser_2 supplies the empno of the logged-in user.
                        List<Member> members = response.getMemberList();
                        // The view marks the row of the logged-in user, which cannot be selected.
                        getMvpView().showGroupMember(members == null ? new ArrayList<Member>() : members,
                                MvpApp.instance.getUser_2().getEmpno());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (isViewAttached()) {
                            getMvpView().hideLoading();
                            // The user sees a fixed message while the stack trace is printed; the
                            // exception text is not shown.
                            getMvpView().onError("系统异常，请重试");
                        }
                    }
                }));
    }

    @Override
    public void checkRemove(String roomId, JSONArray users) {
        // Only a check: nothing is removed here. On acceptance the view gets checkSuccess and
        // decides what follows.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .checkRemove(roomId, users)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Only "0" allows the removal; otherwise the server's reason is shown.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        getMvpView().checkSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Same order as the success path: leave if the view is detached, otherwise
                        // hide loading and then report.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().onError("系统异常，请重试");
                    }
                }));
    }
}
