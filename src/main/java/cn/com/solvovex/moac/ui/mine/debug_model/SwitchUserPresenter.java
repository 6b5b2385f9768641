/*
 * Switches the logged-in account on a debug screen through two server calls. logout(userName) ends
 * the current session. On error code "0" it drops the in-memory and stored user and hands userName
 * back through logoutSuccess as the account to log in next. onServerLoginClick hashes the password
 * twice with MD5 and sends it with the trimmed name. On success it builds a User through toUser,
 * sets it on MvpApp and opens the main screen. Both calls run on the io scheduler, report on the
 * main thread and are tracked by the presenter's CompositeDisposable.
 */
package cn.com.solvovex.moac.ui.mine.debug_model;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.model.LoginRequest;
import cn.com.solvovex.moac.data.network.model.LoginResponse;
import cn.com.solvovex.moac.data.network.model.LogoutRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.Md5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Logs the current account out (dropping the stored user), then logs the chosen account in and
 * stores it, as the login screen does.
 */
public class SwitchUserPresenter<V extends SwitchUserView> extends BasePresenter<V>
        implements SwitchUserMvpPresenter<V> {

    @Inject
    public SwitchUserPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void logout(final String userName) {
        // userName is only carried through to logoutSuccess; the logout request itself names no
        // account.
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
                            // The old user is cleared before logoutSuccess, so nothing of that
                            // account stays held in memory or storage while the next login is
                            // pending.
                            MvpApp.instance.setUser(null);
                            getDataManager().deleteUser();
                            getMvpView().logoutSuccess(userName);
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
                        getMvpView().onError("网络错误！");
                    }
                }));
    }

    @Override
    public void onServerLoginClick(String userName, String password) {
        // Blank input never reaches the server. The name is checked after trimming and the
        // password is not, so a password of " " passes while a name of " " shows the prompt.
        if (userName == null || userName.trim().isEmpty() || password == null || password.isEmpty()) {
            getMvpView().onError("请输入用户名和密码");
            return;
        }
        // md5 is final because the success callback passes it to toUser. It is MD5 applied to the
        // MD5 of the plain password, computed once and used for both the request and the stored
        // hash.
        final String md5 = Md5Utils.getMd5(Md5Utils.getMd5(password));
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .doLoginApiCall(new LoginRequest(userName.trim(), md5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(@NonNull LoginResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        LoginResponse.UserInfo data = response.getData();
                        // A "0" code that comes without data also counts as a failure, since
                        // toUser needs the user info; the server's error text is shown in both
                        // cases.
                        if (!"0".equals(response.getErrorCode()) || data == null) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        // MvpApp receives the User built by toUser, not the response data itself.
                        MvpApp.instance.setUser(toUser(data, md5));
                        getMvpView().openMainActivity();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Transport failures show a fixed check-your-network message rather than
                        // the throwable's text.
                        getMvpView().onError("网络连接异常，请检查网络后重试");
                    }
                }));
    }

    /**
     * The stored user as LoginPresenter keeps it: the password is the server's hash,
     * md5(empno + md5(md5(plain))), worked out from md5 when the server leaves it out.
     */
    private static User toUser(LoginResponse.UserInfo data, String md5) {
        User user = new User();
        user.setUserId(data.getUserId());
        user.setUserName(data.getUserName());
        user.setEmpno(data.getEmpno());
        String password = data.getPassword();
        // Example: for empno E01 and a reply with no password, the stored password is getMd5("E01"
        // + md5), where md5 is the double hash sent at login. A non-empty password from the server
        // is kept as it is.
        user.setPassword(password == null || password.isEmpty()
                ? Md5Utils.getMd5(data.getEmpno() + md5) : password);
        user.setDwbh(data.getDwbh());
        user.setOrgnRoot(data.getOrgnRoot());
        user.setAvatar(data.getAvatar());
        user.setShortToken(data.getShortToken());
        user.setLongToken(data.getLongToken());
        return user;
    }
}
