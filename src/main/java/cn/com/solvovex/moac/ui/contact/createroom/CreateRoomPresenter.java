/*
 * Handles server calls for the create-room screen in two steps. checkRoomName validates a proposed
 * group name, and addMeToRoom adds the current user to a room by name and returns its id. Both run
 * on the io scheduler, deliver on the main thread and are registered with the presenter's
 * CompositeDisposable. An error code of "0" means success, other codes go to onError with the
 * server's text, and successes are signalled back through checkRoomNameDone and addSuccess.
 */
package cn.com.solvovex.moac.ui.contact.createroom;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.AddMeToRoomRequest;
import cn.com.solvovex.moac.data.network.model.AddMeToRoomResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CreateRoomPresenter<V extends CreateRoomMvpView> extends BasePresenter<V> implements CreateRoomMvpPresenter<V> {

    private static final String TAG = "CreateRoomPresenter";
    @Inject
    public CreateRoomPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void createRoom(String groupName) {
    }

    @Override
    public void checkRoomName(String roomName) {

        // Loading is shown before subscribing and hidden in both callbacks, but only while a view
        // is still attached.
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager().checkGroupName(roomName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().hideLoading();

                        // A non-"0" code leaves the room uncreated; only a "0" code leads the view
                        // on to IMService creation.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        getMvpView().checkRoomNameDone();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Network failures show a fixed retry message instead of the throwable's
                        // own message.
                        getMvpView().onError("建群失败，请重试");
                    }
                }));
    }

    @Override
    public void addMeToRoom(String roomName) {
        // The request carries the user's name and empno alongside the room name; the server
        // returns the room id in the data bean.
        String name = MvpApp.instance.getUser_2().getUserName();
        String rawName = MvpApp.instance.getUser_2().getEmpno();
        getCompositeDisposable().add(getDataManager().addMeToRoom(new AddMeToRoomRequest(name,rawName,roomName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddMeToRoomResponse>() {
                    @Override
                    public void accept(@NonNull AddMeToRoomResponse response) throws Exception {
                        // This success path calls the view without first checking isViewAttached.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        AddMeToRoomResponse.DataBean dataBean = response.getData();
                        // A success response without data calls no view method, so the screen
                        // stays open and shows no message.
                        if(dataBean!=null){
                            String roomId = dataBean.getRoomid();
                            getMvpView().addSuccess(roomId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (isViewAttached()) {
                            getMvpView().onError("建群失败，请重试");
                        }
                    }
                }));
    }
}
