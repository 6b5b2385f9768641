/*
 * Fetches the members of the group named by the roomId passed to getGroupMember and shows them in
 * a ManegeGroupMvpView. The loading indicator goes up before the request, which runs on an IO
 * thread. The result returns on the main thread, where the indicator is hidden on the success,
 * error-code and thrown-error paths alike.
 */
package cn.com.solvovex.moac.ui.group.manage;

import android.util.Log;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberRequest;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the members of one group for the member list, with the loading dialog shown meanwhile.
 */
public class ManegeGroupPresenter<V extends ManegeGroupMvpView> extends BasePresenter<V>
        implements ManegeGroupMvpPresenter<V> {

    private static final String TAG = "ManegeGroupPresenter";

    @Inject
    public ManegeGroupPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getGroupMember(String roomId) {
        // This is called on the calling thread before subscribing, so the indicator is already
        // visible while the request runs.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getRoomMembers(new GetRoomMemberRequest(roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetRoomMemberResponse>() {
                    @Override
                    public void accept(@NonNull GetRoomMemberResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The indicator is hidden before the code check, so both the error branch
                        // and the success branch leave it closed.
                        getMvpView().hideLoading();
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        // A null member list becomes an empty one, so showGroupMember always gets
                        // a list and the view clears its rows.
                        List<Member> members = response.getMemberList();
                        getMvpView().showGroupMember(members == null ? new ArrayList<Member>() : members);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.e(TAG, "getGroupMember", throwable);
                        if (isViewAttached()) {
                            getMvpView().hideLoading();
                            // A throwable without a message falls back to toString; for example, a
                            // bare NullPointerException shows as its class name.
                            getMvpView().onError(throwable.getMessage() != null
                                    ? throwable.getMessage() : throwable.toString());
                        }
                    }
                }));
    }
}
