/*
 * Posts a JnGetTaskRequest to SEARCH_RWINFO through the NoRxJavaApi base and reads a
 * JnTaskResponse. JnGetTaskApi2 shares the endpoint and response type but takes another request
 * type.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.JnGetTaskRequest;
import cn.com.solvovex.moac.data.network.model.JnTaskResponse;

import io.reactivex.disposables.Disposable;

public abstract class JnGetTaskApi extends NoRxJavaApi<JnGetTaskRequest, JnTaskResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.SEARCH_RWINFO;
    }

    @Override
    protected Class<JnTaskResponse> responseClass() {
        return JnTaskResponse.class;
    }

    /**
     * No cancel() call comes before super.post() here, so posts from one instance skip the base
     * cancel step that most siblings run.
     */
    @Override
    public Disposable post() {
        //不撤销上次请求
        return super.post();
    }
}
