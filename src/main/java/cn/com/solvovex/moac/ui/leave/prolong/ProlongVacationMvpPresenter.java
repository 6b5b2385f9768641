package cn.com.solvovex.moac.ui.leave.prolong;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * What the prolong-leave screen asks of its presenter: the list of leaves that can be prolonged.
 */
@PerActivity
public interface ProlongVacationMvpPresenter<V extends ProlongVacationMvpView> extends MvpPresenter<V> {

    void getProlongVacationList();
}
