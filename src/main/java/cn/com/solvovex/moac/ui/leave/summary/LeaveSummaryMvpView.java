package cn.com.solvovex.moac.ui.leave.summary;

import cn.com.solvovex.moac.data.db.model.Department;
import cn.com.solvovex.moac.data.db.model.Employee;
import cn.com.solvovex.moac.data.db.model.LeaveSummary;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the leave summary screen offers its presenter: the departments and employees to choose
 * from and the summary rows.
 */
public interface LeaveSummaryMvpView extends MvpView {

    void onDepartGet(List<Department> departs);

    void onEmployeesGet(List<Employee> emps);

    void onLeaveDataGet(List<LeaveSummary> datas);
}
