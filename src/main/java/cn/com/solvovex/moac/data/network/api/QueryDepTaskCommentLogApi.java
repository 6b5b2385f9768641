/*
 * Ties the department-task comment log query to NoRxJavaApi: a DepTaskGeneralRequest is posted to
 * GET_DEP_TASK_COMMENT_LOG and the reply is read as QueryDepTaskCommentLogResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.DepTaskGeneralRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskCommentLogResponse;

import io.reactivex.disposables.Disposable;

public abstract class QueryDepTaskCommentLogApi
        extends NoRxJavaApi<DepTaskGeneralRequest, QueryDepTaskCommentLogResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_DEP_TASK_COMMENT_LOG;
    }

    @Override
    protected Class<QueryDepTaskCommentLogResponse> responseClass() {
        return QueryDepTaskCommentLogResponse.class;
    }

    /** 取消上一次，执行最新的 */
    @Override
    public Disposable post() {
        // cancel() runs before super.post(), and the caller gets back the Disposable of the new
        // post.
        cancel();
        return super.post();
    }
}
