package cn.com.solvovex.moac.ui.schedule;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface ScheduleOuterMvpPresenter<V extends ScheduleOuterMvpView> extends MvpPresenter<V> {

    /**
     * ApiEndPoint.Q_RZ_COUNT (secure/qPzCount): the count shown on the annotation tab.
     */
    void qPzCount();
}
