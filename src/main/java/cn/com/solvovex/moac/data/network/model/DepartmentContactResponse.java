/*
 * Reply holding a list of Department records in departmentList, returned as held and null if never
 * set.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Department;

import java.util.List;

public class DepartmentContactResponse extends BaseResponse {
    private List<Department> departmentList;

    public List<Department> getDepartmentList() {
        return departmentList;
    }
}
