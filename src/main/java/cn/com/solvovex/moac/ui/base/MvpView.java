package cn.com.solvovex.moac.ui.base;

import android.support.annotation.StringRes;

/**
 * What every screen offers its presenter. BaseActivity and BaseFragment implement it all.
 */
public interface MvpView {

    void showLoading();

    void hideLoading();

    void onError(@StringRes int resId);

    void onError(String message);

    void showToast(String message);

    boolean isNetworkConnected();
}
