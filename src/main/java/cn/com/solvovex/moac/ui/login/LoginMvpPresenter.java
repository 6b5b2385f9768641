package cn.com.solvovex.moac.ui.login;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface LoginMvpPresenter<V extends LoginMvpView> extends MvpPresenter<V> {

    /**
     * Logs in with the account (login name or employee number) and the plain password.
     */
    void onServerLoginClick(String user, String password);
}
