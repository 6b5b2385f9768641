/*
 * Declares the add-schedule presenter calls: a multipart submit of the schedule with its files,
 * and loading of the urgency degree and schedule type code lists, whose results come back through
 * AddScheduleMvpView.
 */
package cn.com.solvovex.moac.ui.schedule.add;

import cn.com.solvovex.moac.data.network.model.AddScheduleRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

import java.io.File;
import java.util.Map;

@PerActivity
public interface AddScheduleMvpPresenter<V extends AddScheduleMvpView> extends MvpPresenter<V> {

    /**
     * Sends the schedule and its attachments as one multipart upload (ApiEndPoint.ADD_SCHEDULE).
     */
    void onSubmitScheduleClick(AddScheduleRequest request, Map<String, File> fileMaps);

    void qUrgencyDegree();

    void qScheduleType();
}
