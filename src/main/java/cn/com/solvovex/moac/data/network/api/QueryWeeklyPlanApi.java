/*
 * Binds the weekly plan query to NoRxJavaApi: a QueryWeeklyPlanRequest is posted to
 * QUERY_WEEKLY_PLAN and the reply is read as QueryWeeklyPlanResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.QueryWeeklyPlanRequest;
import cn.com.solvovex.moac.data.network.model.QueryWeeklyPlanResponse;

import io.reactivex.disposables.Disposable;

public abstract class QueryWeeklyPlanApi extends NoRxJavaApi<QueryWeeklyPlanRequest, QueryWeeklyPlanResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.QUERY_WEEKLY_PLAN;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<QueryWeeklyPlanResponse> responseClass() {
        return QueryWeeklyPlanResponse.class;
    }

    /** 取消上一次，执行最新的 */
    @Override
    public Disposable post() {
        // cancel() is called first, then super.post() runs and its Disposable is returned to the
        // caller.
        cancel();
        return super.post();
    }
}
