/*
 * Unwraps the department list from the response's data object. getList returns a new empty list
 * when data or its inner list is null, so callers never receive null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Department;

import java.util.ArrayList;
import java.util.List;

public class DepartmentListResponse extends BaseResponse {

    private DepartmentList data;

    public List<Department> getList() {
        return (data != null && data.getList() != null) ? data.getList() : new ArrayList<>();
    }

    public static class DepartmentList {
        private List<Department> ds;

        private List<Department> getList() {
            return ds;
        }
    }
}
