/*
 * Unwraps the dinner allowance list from the response's data object. getList returns a new empty
 * list when data or its inner list is null, so callers never get null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.DinnerAllowance;

import java.util.ArrayList;
import java.util.List;

public class GetDinnerAllowanceListResponse extends BaseResponse {

    private DinnerAllowanceList data;

    public List<DinnerAllowance> getList(){
        return (data != null && data.getList() != null) ? data.getList():new ArrayList<>();
    }

    public static class DinnerAllowanceList{
        private List<DinnerAllowance> ds;

        private List<DinnerAllowance> getList(){
            return ds;
        }
    }
}
