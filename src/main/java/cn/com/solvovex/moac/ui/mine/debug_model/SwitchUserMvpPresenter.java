package cn.com.solvovex.moac.ui.mine.debug_model;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface SwitchUserMvpPresenter<V extends SwitchUserView> extends MvpPresenter<V> {

    /**
     * ApiEndPoint.LOGOUT for the current account; userName is handed back through logoutSuccess.
     */
    void logout(String userName);

    /**
     * ApiEndPoint.ENDPOINT_SERVER_LOGIN with the account and its plain password (sent as md5(md5(password))).
     */
    void onServerLoginClick(String userName, String password);
}
