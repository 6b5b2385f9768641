package cn.com.solvovex.moac.ui.task.changxing.choosepeople;

import cn.com.solvovex.moac.data.db.model.Department;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What ChoosePeoplePresenter delivers to the people picker.
 */
public interface ChoosePeopleMvpView extends MvpView {

    void onPeopleGetFail();

    /**
     * The departments that have members, each with its members (see
     * GetAllEmpsAndDepartsResponse.getSortedList).
     */
    void onPeopleGetSuccess(List<Department> list);
}
