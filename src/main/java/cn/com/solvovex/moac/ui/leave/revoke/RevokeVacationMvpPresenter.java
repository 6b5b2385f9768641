package cn.com.solvovex.moac.ui.leave.revoke;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * What the revoke-leave screen asks of its presenter: the list of leaves that can be revoked.
 */
@PerActivity
public interface RevokeVacationMvpPresenter<V extends RevokeVacationMvpView> extends MvpPresenter<V> {

    void getRevokeVacationList();
}
