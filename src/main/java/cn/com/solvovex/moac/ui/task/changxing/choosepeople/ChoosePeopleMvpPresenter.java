/*
 * Presenter contract for the people picker. Its one call loads all departments with their members,
 * and the results go to ChoosePeopleMvpView.
 */
package cn.com.solvovex.moac.ui.task.changxing.choosepeople;

import cn.com.solvovex.moac.data.network.model.GetAllEmpsAndDepartsListRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface ChoosePeopleMvpPresenter<V extends ChoosePeopleMvpView> extends MvpPresenter<V> {

    /**
     * Loads every department with its members (ApiEndPoint.GET_ALL_EMPS_AND_DEPARTS).
     */
    void getAllPeople(GetAllEmpsAndDepartsListRequest request);
}
