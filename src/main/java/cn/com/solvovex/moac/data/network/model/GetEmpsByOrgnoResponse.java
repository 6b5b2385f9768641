/*
 * Unwraps the employee list from the response's data object. getList returns a new empty list when
 * data or its inner list is null, so callers never receive null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Employee;

import java.util.ArrayList;
import java.util.List;

public class GetEmpsByOrgnoResponse extends BaseResponse {
    private EmployeeList data;

    public List<Employee> getList(){
        return (data != null && data.getList() != null) ? data.getList() : new ArrayList<>();
    }

    public static class EmployeeList {
        private List<Employee> ds;
        private List<Employee> getList(){
            return ds;
        }
    }
}
