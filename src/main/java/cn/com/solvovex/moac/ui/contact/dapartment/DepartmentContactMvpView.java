package cn.com.solvovex.moac.ui.contact.dapartment;

import cn.com.solvovex.moac.data.db.model.Department;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What DepartmentContactPresenter delivers to the department tree.
 */
public interface DepartmentContactMvpView extends MvpView {

    /**
     * The sub-departments of the level last requested (getLowerDepartmentList).
     */
    void loadNextLevelDone(List<Department> departments);
}
