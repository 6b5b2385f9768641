/*
 * Checks the form, hashes the password twice with Md5Utils, and runs the login call on the io
 * scheduler with results delivered on the main thread. The subscription is kept in the
 * CompositeDisposable handed to the constructor so it can be disposed together with the presenter.
 * Both callbacks return at once when no view is attached, because the activity may have gone while
 * the request was in flight. A successful answer is turned by toUser into the app-wide user
 * through MvpApp.instance.setUser before the view is told which screen to open.
 */
package cn.com.solvovex.moac.ui.login;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.model.LoginRequest;
import cn.com.solvovex.moac.data.network.model.LoginResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.Md5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Sends the account and md5(md5(password)) to common/login. On success the user and both tokens
 * are stored (so the next start logs in automatically) and main opens, or, on gaoxin while
 * newsCofirm is "0", the personal info confirmation as at the splash; otherwise the server's
 * errorText is shown and the screen stays.
 */
public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V> implements
        LoginMvpPresenter<V> {

    @Inject
    public LoginPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void onServerLoginClick(String user, String password) {
        // The account is trimmed for the check, so "  " counts as empty; the password is not
        // trimmed, so "  " passes and is hashed.
        if (user == null || user.trim().isEmpty()) {
            getMvpView().onError("请输入用户名");
            return;
        }
        if (password == null || password.isEmpty()) {
            getMvpView().onError("请输入密码");
            return;
        }
        // md5 is final because the success callback and toUser both use it after this method has
        // returned.
        final String md5 = Md5Utils.getMd5(Md5Utils.getMd5(password));
        // Each callback hides the loader again, but only while a view is attached.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .doLoginApiCall(new LoginRequest(user.trim(), md5))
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
                                   // errorCode is compared as text, so a null code fails too; a
                                   // "0" answer without data is also treated as an error, and the
                                   // errorText shown may then be null.
                                   if (!"0".equals(response.getErrorCode()) || data == null) {
                                       getMvpView().onError(response.getErrorText());
                                       return;
                                   }
                                   // The user is stored before navigating, so whichever screen
                                   // opens next can read it from MvpApp.
                                   MvpApp.instance.setUser(toUser(data, md5));
                                   // Only the flavor that Flavor.gaoxin matches can take this
                                   // branch; on every other flavor a successful login always opens
                                   // main.
                                   if (Flavor.gaoxin.match() && "0".equals(data.getNewsCofirm())) {
                                       getMvpView().openChangeInfoActivity();
                                   } else {
                                       getMvpView().openMainActivity();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   getMvpView().hideLoading();
                                   // Any Throwable lands here, including a response that fails to
                                   // parse, and always gets the same network message.
                                   getMvpView().onError("网络连接异常，请检查网络后重试");
                               }
                           }
                ));
    }

    /**
     * The password kept is the server's hash, md5(empno + md5(md5(plain))), the form the other
     * password calls resend; it is worked out from md5 when the server leaves it out.
     */
    private static User toUser(LoginResponse.UserInfo data, String md5) {
        User user = new User();
        user.setUserId(data.getUserId());
        user.setUserName(data.getUserName());
        user.setEmpno(data.getEmpno());
        String password = data.getPassword();
        // Example: empno "E01" gives md5("E01" + md5), where md5 is the double hash; a null empno
        // is concatenated as the text "null".
        user.setPassword(password == null || password.isEmpty()
                ? Md5Utils.getMd5(data.getEmpno() + md5) : password);
        user.setDwbh(data.getDwbh());
        user.setDwmc(data.getDwmc());
        // The server's zw value is stored as the user's post.
        user.setPost(data.getZw());
        user.setOrgnRoot(data.getOrgnRoot());
        user.setAvatar(data.getAvatar());
        user.setShortToken(data.getShortToken());
        user.setLongToken(data.getLongToken());
        user.setNeedxgxx(data.getNeedxgxx());
        return user;
    }
}
