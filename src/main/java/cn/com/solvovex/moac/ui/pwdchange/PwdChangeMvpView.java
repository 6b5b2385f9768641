/*
 * View contract for the password-change screen, adding nothing beyond MvpView.
 */
package cn.com.solvovex.moac.ui.pwdchange;

import cn.com.solvovex.moac.ui.base.MvpView;

public interface PwdChangeMvpView extends MvpView {
}
