/*
 * Callbacks SplashPresenter uses to route startup: login, main screen, confirmation, failure
 * handling or sync.
 */
package cn.com.solvovex.moac.ui.splash;

import cn.com.solvovex.moac.ui.base.MvpView;

public interface SplashMvpView extends MvpView {

    void openLoginActivity();

    void openMainActivity();

    void initFailed(String errorText);

    void neddCofirm();

    void startSyncService();

}
