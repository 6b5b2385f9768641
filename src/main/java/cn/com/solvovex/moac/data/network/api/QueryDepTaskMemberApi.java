/*
 * Binds the department-task member query to NoRxJavaApi: a DepTaskGeneralRequest goes to
 * GET_DEP_TASK_MEMBER and the reply is parsed as QueryDepTaskMemberResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.DepTaskGeneralRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskMemberResponse;

import io.reactivex.disposables.Disposable;

public abstract class QueryDepTaskMemberApi extends NoRxJavaApi<DepTaskGeneralRequest, QueryDepTaskMemberResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_DEP_TASK_MEMBER;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<QueryDepTaskMemberResponse> responseClass() {
        return QueryDepTaskMemberResponse.class;
    }

    /** 取消上一次，执行最新的 */
    @Override
    public Disposable post() {
        // cancel() is called first, then the Disposable from super.post() is returned to the
        // caller.
        cancel();
        return super.post();
    }
}
