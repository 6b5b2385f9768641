package cn.com.solvovex.moac.ui.schedule.modify;

import cn.com.solvovex.moac.data.network.model.CodeResponse;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What ModifySchedulePresenter delivers to the modify-schedule screen.
 */
public interface ModifyScheduleMvpView extends MvpView {

    /**
     * The schedule as saved (ApiEndPoint.GET_SINGLE_SCHEDULE).
     */
    void onScheduleLoaded(QStatusAndScheduleListResponse.DataBean schedule);

    /**
     * The schedule type codes (RCFL).
     */
    void getScheduleTypeDone(List<CodeResponse.Code> codeList);

    /**
     * The changes were saved (error code "0").
     */
    void onModifySuccess();
}
