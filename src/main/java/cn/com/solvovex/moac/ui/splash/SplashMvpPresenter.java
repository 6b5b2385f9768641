package cn.com.solvovex.moac.ui.splash;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * What the splash screen asks of its presenter: decide where the app starts.
 */
@PerActivity
public interface SplashMvpPresenter<V extends SplashMvpView> extends MvpPresenter<V> {

    void checkStatus();
}
