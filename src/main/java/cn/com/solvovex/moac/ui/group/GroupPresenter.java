/*
 * Fetches the signed-in user's groups through DataManager.getGroupByUserNo and hands them to a
 * GroupMvpView as GroupModel objects. The request runs on an IO thread and its result comes back
 * on the main thread. There, a response code of "0" leads to loadGroup, and any other code or a
 * thrown error leads to onError. The subscription goes into the CompositeDisposable passed to the
 * constructor, which BasePresenter also holds.
 */
package cn.com.solvovex.moac.ui.group;

import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.GroupModel;
import cn.com.solvovex.moac.data.network.model.GetGroupByUserNoRequest;
import cn.com.solvovex.moac.data.network.model.GetGroupByUserNoResponse;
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
 * Loads the signed-in user's groups and hands them to the list as GroupModels.
 */
public class GroupPresenter<V extends GroupMvpView> extends BasePresenter<V> implements GroupMvpPresenter<V> {

    private static final String TAG = "GroupPresenter";

    @Inject
    public GroupPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getGroupByUserNo() {
        // The empno is read on the calling thread before the request is built, so the request
        // carries whichever user is signed in at call time.
        String empno = MvpApp.instance.getUser_2().getEmpno();
        getCompositeDisposable().add(getDataManager()
                .getGroupByUserNo(new GetGroupByUserNoRequest(empno))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetGroupByUserNoResponse>() {
                    @Override
                    public void accept(@NonNull GetGroupByUserNoResponse response) throws Exception {
                        // A response that arrives after the view has detached is dropped without
                        // any view call.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the exact code "0" counts as success, so a null code also goes to
                        // onError.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        List<GroupModel> groups = new ArrayList<>();
                        // A null room list yields an empty list, so the view is still told to
                        // clear. Two rooms give two GroupModels in server order, each with only
                        // roomId and roomName set.
                        if (response.getRooms() != null) {
                            for (GetGroupByUserNoResponse.Room room : response.getRooms()) {
                                GroupModel group = new GroupModel();
                                group.setRoomId(room.getRoomId());
                                group.setRoomName(room.getRoomName());
                                groups.add(group);
                            }
                        }
                        getMvpView().loadGroup(groups);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The error is logged before the attach check, so failures reach the log
                        // even when no view is left.
                        Log.e(TAG, "getGroupByUserNo", throwable);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }
}
