/*
 * Binds the department-task detail query to NoRxJavaApi, sending a DepTaskGeneralRequest to
 * GET_DEP_TASK_DETAIL and reading QueryDepTaskDetailResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.DepTaskGeneralRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskDetailResponse;

/**
 * post() is not overridden here, so the base class's own post() runs with no cancel() before it.
 */
public abstract class QueryDepTaskDetailApi extends NoRxJavaApi<DepTaskGeneralRequest, QueryDepTaskDetailResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_DEP_TASK_DETAIL;
    }

    @Override
    protected Class<QueryDepTaskDetailResponse> responseClass() {
        return QueryDepTaskDetailResponse.class;
    }
}
