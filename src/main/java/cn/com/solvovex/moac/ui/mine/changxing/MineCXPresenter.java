/*
 * Ends the changxing user's session and gives the mine tab the stored user's name and post. logout
 * sends an empty LogoutRequest on the io scheduler and reads the reply on the main thread. On
 * error code "0" it clears the user in memory and in storage before telling the view. Any other
 * code, or a thrown error, only shows an error. getUserInfo is synchronous and reads the user held
 * by MvpApp.
 */
package cn.com.solvovex.moac.ui.mine.changxing;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.model.LogoutRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Logs the changxing user out (common/logout) and reads the logged-in user's name and post.
 */
public class MineCXPresenter<V extends MineCXMvpView> extends BasePresenter<V> implements MineCXMvpPresenter<V> {

    @Inject
    public MineCXPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void logout() {
        // showLoading is called on the view directly, so logout expects a view to be attached;
        // each callback hides the loading state again only while the view is still attached.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().logout(new LogoutRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            // The session is over on the server; the stored user goes too, so the
                            // next start asks for a login.
                            MvpApp.instance.setUser(null);
                            getDataManager().deleteUser();
                            // This is the same flag that the outsource mine tab sets in its local
                            // logout.
                            MvpApp.NORMAL_QUIT = true;
                            getMvpView().logoutSuccess();
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Transport failures show a fixed network-error message instead of the
                        // throwable's own text.
                        getMvpView().onError("网络错误！");
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        User user = MvpApp.instance.getUser_2();
        // When no user is held or the view is gone, nothing is sent, and the tab keeps whatever it
        // showed before.
        if (user == null || !isViewAttached()) {
            return;
        }
        getMvpView().refreshUserInfo(user.getUserName(), user.getPost());
    }
}
