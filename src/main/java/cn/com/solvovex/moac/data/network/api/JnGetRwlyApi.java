/*
 * Sends a BaseRequest to QUERY_RWLY_INFO through the NoRxJavaApi base and parses a JnRwlyResponse.
 * JnUseInfoApi uses the same pair of types on another endpoint.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.JnRwlyResponse;

import io.reactivex.disposables.Disposable;

public abstract class JnGetRwlyApi extends NoRxJavaApi<BaseRequest, JnRwlyResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.QUERY_RWLY_INFO;
    }

    @Override
    protected Class<JnRwlyResponse> responseClass() {
        return JnRwlyResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() precedes every post here, so calls on one instance go through the base cancel
        // step each time.
        cancel();
        return super.post();
    }
}
