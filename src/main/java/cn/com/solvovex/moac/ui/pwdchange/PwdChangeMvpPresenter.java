/*
 * Per-activity presenter contract for password change, adding nothing beyond MvpPresenter.
 */
package cn.com.solvovex.moac.ui.pwdchange;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface PwdChangeMvpPresenter<V extends PwdChangeMvpView> extends MvpPresenter<V> {
}
