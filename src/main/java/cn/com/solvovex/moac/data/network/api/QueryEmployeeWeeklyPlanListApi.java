/*
 * Binds the employee weekly plan list query to NoRxJavaApi: a QueryEmployeeWeeklyPlanRequest is
 * posted to QUERY_EMPLOYEE_PLAN and the reply is read as EmployeeWeeklyPlanResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.EmployeeWeeklyPlanResponse;
import cn.com.solvovex.moac.data.network.model.QueryEmployeeWeeklyPlanRequest;

import io.reactivex.disposables.Disposable;

public abstract class QueryEmployeeWeeklyPlanListApi
        extends NoRxJavaApi<QueryEmployeeWeeklyPlanRequest, EmployeeWeeklyPlanResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.QUERY_EMPLOYEE_PLAN;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<EmployeeWeeklyPlanResponse> responseClass() {
        return EmployeeWeeklyPlanResponse.class;
    }

    /** 取消上一次，执行最新的 */
    @Override
    public Disposable post() {
        // cancel() is called first, then super.post() runs and its Disposable is returned.
        cancel();
        return super.post();
    }
}
