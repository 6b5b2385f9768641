/*
 * Reply that nests the WeeklyPlan under data.plan, so callers must check both data and plan for
 * null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.WeeklyPlan;

public class QueryWeeklyPlanResponse extends BaseResponse {
    private PlanData data;

    public PlanData getData() {
        return data;
    }

    public static class PlanData {
        private WeeklyPlan plan;

        public WeeklyPlan getPlan() {
            return plan;
        }
    }
}
