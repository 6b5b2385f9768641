package cn.com.solvovex.moac.ui.schedule.check;

import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What SchedulePresenter delivers to the calendar of schedules.
 */
public interface ScheduleMvpView extends MvpView {

    /**
     * The day's schedule status (ApiEndPoint.QUERY_SCHEDULE_STATUS), as the server's text.
     */
    void qStatusSuccess(String result);

    /**
     * A schedule's done flag was saved.
     */
    void completeSchedule();

    /**
     * Schedules, day statuses and approval results of the visible range; null when the reply has
     * no data.
     */
    void onStatusAndSchedulesGetSuccess(QStatusAndScheduleListResponse.Data data);

    /**
     * The approver text to confirm before a day's schedules are submitted.
     */
    void pzrSuccess(String content);

    void onGenAutoScheduleSuccess();

    /**
     * The schedules of date (yyyyMMdd) were submitted for approval.
     */
    void submitComplete(String date);

    void deleteSuccess(QStatusAndScheduleListResponse.DataBean data);
}
