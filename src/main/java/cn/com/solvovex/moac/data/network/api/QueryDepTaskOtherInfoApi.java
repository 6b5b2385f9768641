/*
 * Binds the department-task other-info query to NoRxJavaApi: a DepTaskGeneralRequest goes to
 * GET_DEP_TASK_OTHER_INFO and the reply is parsed with the list response model.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.DepTaskGeneralRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskListResponse;

import io.reactivex.disposables.Disposable;

public abstract class QueryDepTaskOtherInfoApi extends NoRxJavaApi<DepTaskGeneralRequest, QueryDepTaskListResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_DEP_TASK_OTHER_INFO;
    }

    /**
     * The reply reuses QueryDepTaskListResponse rather than a model of its own, so changes to that
     * class affect this endpoint too.
     */
    @Override
    protected Class<QueryDepTaskListResponse> responseClass() {
        return QueryDepTaskListResponse.class;
    }

    /** 取消上一次，执行最新的 */
    @Override
    public Disposable post() {
        // cancel() comes before super.post(); the Disposable returned belongs to the new post.
        cancel();
        return super.post();
    }
}
