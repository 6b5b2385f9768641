package cn.com.solvovex.moac.ui.workflow;

import cn.com.solvovex.moac.data.db.model.Work;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the work-flow presenter delivers to the (deprecated) work-flow screen.
 */
public interface WorkFlowMvpView extends MvpView {

    /**
     * The user's pending work items, to be appended to the shown list.
     */
    void showWorkScheduleList(List<Work> workList);
}
