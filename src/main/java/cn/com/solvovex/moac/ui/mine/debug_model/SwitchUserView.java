package cn.com.solvovex.moac.ui.mine.debug_model;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What SwitchUserPresenter delivers to the debug screen that switches accounts.
 */
public interface SwitchUserView extends MvpView {

    /**
     * The current account is logged out; userName is the account to log in next.
     */
    void logoutSuccess(String userName);

    /**
     * The new account is logged in.
     */
    void openMainActivity();
}
