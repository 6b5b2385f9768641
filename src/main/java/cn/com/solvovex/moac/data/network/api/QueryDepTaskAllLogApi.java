/*
 * Posts a DepTaskGeneralRequest to GET_DEP_TASK_ALL_LOG through the NoRxJavaApi base and parses a
 * QueryDepTaskDetailResponse. QueryDepTaskChildTaskApi uses the same request type.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.DepTaskGeneralRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskDetailResponse;

import io.reactivex.disposables.Disposable;

/**
 * 获取所有日志.
 */
public abstract class QueryDepTaskAllLogApi extends NoRxJavaApi<DepTaskGeneralRequest, QueryDepTaskDetailResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_DEP_TASK_ALL_LOG;
    }

    @Override
    protected Class<QueryDepTaskDetailResponse> responseClass() {
        return QueryDepTaskDetailResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() runs ahead of every post, so repeated log queries on this instance each pass
        // through the base cancel step.
        cancel();
        return super.post();
    }
}
