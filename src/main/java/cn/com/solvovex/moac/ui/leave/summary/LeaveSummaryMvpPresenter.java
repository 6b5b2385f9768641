package cn.com.solvovex.moac.ui.leave.summary;

import cn.com.solvovex.moac.data.network.model.GetEmpByOrgNoRequest;
import cn.com.solvovex.moac.data.network.model.LeaveSummaryRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * What the leave summary screen asks of its presenter: the department list, a department's
 * employees and the leave summary of a year.
 */
@PerActivity
public interface LeaveSummaryMvpPresenter<V extends LeaveSummaryMvpView> extends MvpPresenter<V> {

    void getDepart();

    void getEmployees(GetEmpByOrgNoRequest request);

    void getLeaveData(LeaveSummaryRequest request);
}
