package cn.com.solvovex.moac.ui.mine.changxing;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface MineCXMvpPresenter<V extends MineCXMvpView> extends MvpPresenter<V> {

    /**
     * Ends the session; on success the view gets logoutSuccess.
     */
    void logout();

    /**
     * Reads the logged-in user's name and post into refreshUserInfo.
     */
    void getUserInfo();
}
