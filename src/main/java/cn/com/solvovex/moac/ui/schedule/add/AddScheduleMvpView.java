package cn.com.solvovex.moac.ui.schedule.add;

import cn.com.solvovex.moac.data.network.model.CodeResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What AddSchedulePresenter delivers to the add-schedule screens.
 */
public interface AddScheduleMvpView extends MvpView {

    /**
     * The schedule was saved (error code "0").
     */
    void submitSchedule();

    /**
     * The urgency degree codes (GA_RWJJCD).
     */
    void getUrgencyDegreeDone(List<CodeResponse.Code> codeList);

    /**
     * The schedule type codes (RCFL).
     */
    void getScheduleTypeDone(List<CodeResponse.Code> codeList);
}
