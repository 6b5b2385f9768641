package cn.com.solvovex.moac.ui.mine.changxing;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What the presenter delivers to the changxing "mine" tab.
 */
public interface MineCXMvpView extends MvpView {

    /**
     * The user is logged out: the screen opens login and closes.
     */
    @Deprecated
    void logoutSuccess();

    /**
     * The logged-in user's name and post (getUserInfo).
     */
    void refreshUserInfo(String name, String post);
}
