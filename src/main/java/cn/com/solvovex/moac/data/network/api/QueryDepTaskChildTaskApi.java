/*
 * Sends a DepTaskGeneralRequest to GET_DEP_TASK_CHILD_TASKS via the NoRxJavaApi base and parses a
 * QueryDepTaskListResponse. It shares its request type with QueryDepTaskAllLogApi.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.DepTaskGeneralRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskListResponse;

import io.reactivex.disposables.Disposable;

/**
 * 获取子任务列表信息
 */
public abstract class QueryDepTaskChildTaskApi extends NoRxJavaApi<DepTaskGeneralRequest, QueryDepTaskListResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_DEP_TASK_CHILD_TASKS;
    }

    @Override
    protected Class<QueryDepTaskListResponse> responseClass() {
        return QueryDepTaskListResponse.class;
    }

    @Override
    public Disposable post() {
        // Keep cancel() before super.post(); the caller receives the Disposable of the new post
        // after the base cancel step has run.
        cancel();
        return super.post();
    }
}
