/*
 * Loads a group's members and takes the current user out of a group. Each request is one
 * DataManager call that runs on the io scheduler, with its result observed on the main thread.
 * Each subscription is added to the CompositeDisposable given to the constructor, so disposing
 * that container cancels any request still running. Every callback checks first that the view is
 * still attached and drops the result if it is not. Network failures are logged under TAG and show
 * a fixed message, not the exception text.
 */
package cn.com.solvovex.moac.im.ui.activity.groupinfo;

import android.util.Log;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberRequest;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Members and quitting of one group. Error code "0" means success; any other code shows the
 * server's text.
 */
public class GroupInfoPresenter<V extends GroupInfoMvpView> extends BasePresenter<V>
        implements GroupInfoMvpPresenter<V> {

    private static final String TAG = "GroupInfoPresenter";

    @Inject
    public GroupInfoPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getGroupMember(String roomId) {
        // The request runs off the main thread, and the view is touched only after observeOn
        // switches back to the main thread.
        getCompositeDisposable().add(getDataManager()
                .getRoomMembers(new GetRoomMemberRequest(roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetRoomMemberResponse>() {
                    @Override
                    public void accept(@NonNull GetRoomMemberResponse response) throws Exception {
                        // The screen may have closed while the request ran, so the answer is
                        // discarded rather than delivered to a view that is gone.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        // The member list is passed on unchanged, including when it is null.
                        getMvpView().showGroupMember(response.getMemberList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Logs the cause and shows a fixed message, or only logs it if the view is
                        // gone.
                        Log.e(TAG, "getGroupMember", throwable);
                        if (isViewAttached()) {
                            getMvpView().onError("获取群成员失败");
                        }
                    }
                }));
    }

    @Override
    public void quitGroup(String roomId) {
        // The view opened the loading dialog before this call, so each failure path below has to
        // hide it; nothing else closes it on failure.
        getCompositeDisposable().add(getDataManager()
                .quitGroup(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!"0".equals(response.getErrorCode())) {
                            // Hides the dialog before showing the error, so the screen does not
                            // stay blocked after a refused quit.
                            getMvpView().hideLoading();
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        // The view hides the loading dialog itself before closing.
                        getMvpView().onQuitGroupDone();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.e(TAG, "quitGroup", throwable);
                        if (isViewAttached()) {
                            // A network failure also hides the dialog, the same as the error-code
                            // branch above.
                            getMvpView().hideLoading();
                            getMvpView().onError("退出群组失败");
                        }
                    }
                }));
    }
}
