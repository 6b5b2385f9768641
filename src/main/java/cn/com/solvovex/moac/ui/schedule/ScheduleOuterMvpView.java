package cn.com.solvovex.moac.ui.schedule;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What ScheduleOuterPresenter delivers to the log screen's tab bar.
 */
public interface ScheduleOuterMvpView extends MvpView {

    /**
     * The number of logs waiting for my annotation, as the server's text.
     */
    void loadCountSuccess(String count);
}
