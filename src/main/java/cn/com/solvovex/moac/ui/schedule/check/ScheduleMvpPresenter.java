package cn.com.solvovex.moac.ui.schedule.check;

import cn.com.solvovex.moac.data.network.model.GenAutoScheduleRequest;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListRequest;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListResponse;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface ScheduleMvpPresenter<V extends ScheduleMvpView> extends MvpPresenter<V> {

    /**
     * ApiEndPoint.QUERY_SCHEDULE_STATUS for one day (yyyyMMdd).
     */
    void qScheduleStatus(String date);

    /**
     * ApiEndPoint.COMPLETE_SCHEDULE: saves the done flag wcqk ("1" done, "0" not done) of schedule rcbh.
     */
    void onScheduleComplete(String rcbh, String wcqk);

    /**
     * ApiEndPoint.DELETE_SCHEDULE.
     */
    void onScheduleDelete(QStatusAndScheduleListResponse.DataBean data);

    /**
     * ApiEndPoint.GEN_AUTO_SCHEDULE for the selected day.
     */
    void genAutoSchedule(GenAutoScheduleRequest request);

    /**
     * ApiEndPoint.QUERY_RZPZR: who approves the submitted schedules.
     */
    void queryRzpzr();

    /**
     * ApiEndPoint.SUBMIT_SCHEDULE for one day (yyyyMMdd).
     */
    void submitSchedule(String date);

    /**
     * ApiEndPoint.Q_STATUS_SCHEDULES for the visible range.
     */
    void qStatusAndSchedules(QStatusAndScheduleListRequest request);
}
