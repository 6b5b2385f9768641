/*
 * Binds the department-task progress log query to NoRxJavaApi: a DepTaskGeneralRequest is posted
 * to GET_DEP_TASK_PROGRESS_LOG and the reply is read as QueryDepTaskProgressLogResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.DepTaskGeneralRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskProgressLogResponse;

import io.reactivex.disposables.Disposable;

public abstract class QueryDepTaskProgressLogApi
        extends NoRxJavaApi<DepTaskGeneralRequest, QueryDepTaskProgressLogResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_DEP_TASK_PROGRESS_LOG;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<QueryDepTaskProgressLogResponse> responseClass() {
        return QueryDepTaskProgressLogResponse.class;
    }

    /** 取消上一次，执行最新的 */
    @Override
    public Disposable post() {
        // cancel() is called first, and only then is super.post() run and its Disposable returned.
        cancel();
        return super.post();
    }
}
