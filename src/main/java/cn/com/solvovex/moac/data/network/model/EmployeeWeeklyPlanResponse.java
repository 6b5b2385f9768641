/*
 * Unwraps the weekly plan list from the response's data object. getList returns a new empty list
 * when data or its inner list is null, so callers never get null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.WeeklyPlan;

import java.util.ArrayList;
import java.util.List;

public class EmployeeWeeklyPlanResponse extends BaseResponse {

    private WeeklyPlanList data;

    public List<WeeklyPlan> getList(){
        return (data != null && data.getList() != null) ? data.getList():new ArrayList<>();
    }

    public static class WeeklyPlanList{
        private List<WeeklyPlan> ds;

        private List<WeeklyPlan> getList(){
            return ds;
        }
    }
}
