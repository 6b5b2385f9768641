/*
 * Posts a JnGetTaskRequest2 to SEARCH_RWINFO via the NoRxJavaApi base and parses a JnTaskResponse.
 * Only the request type differs from JnGetTaskApi.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.JnGetTaskRequest2;
import cn.com.solvovex.moac.data.network.model.JnTaskResponse;

import io.reactivex.disposables.Disposable;

public abstract class JnGetTaskApi2 extends NoRxJavaApi<JnGetTaskRequest2, JnTaskResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.SEARCH_RWINFO;
    }

    @Override
    protected Class<JnTaskResponse> responseClass() {
        return JnTaskResponse.class;
    }

    /**
     * Like JnGetTaskApi, this post() omits cancel(), so repeated posts on one instance go straight
     * to the base post().
     */
    @Override
    public Disposable post() {
        //不撤销上次请求
        return super.post();
    }
}
