package cn.com.solvovex.moac.ui.schedule.modify;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

import java.io.File;
import java.util.Map;

@PerActivity
public interface ModifyScheduleMvpPresenter<V extends ModifyScheduleMvpView> extends MvpPresenter<V> {

    void loadSchedule(String rcbh);

    void qScheduleType();

    /**
     * Sends the changed fields of schedule rcbh with its new attachments (ApiEndPoint.MODIFY_SCHEDULE).
     */
    void modifySchedule(String rcbh, Map<String, String> fields, Map<String, File> files);
}
