package cn.com.solvovex.moac.ui.login;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * Where the login screen goes once the server has accepted the account.
 */
public interface LoginMvpView extends MvpView {

    void openMainActivity();

    /**
     * gaoxin: the user has still to confirm the personal info (newsCofirm "0").
     */
    void openChangeInfoActivity();
}
