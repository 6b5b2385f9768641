/*
 * Posts a JnCheckCbRequest to FOLLOW_RW via the NoRxJavaApi base and reads a BaseResponse. It
 * shares its request type with JnCancelFollowRwApi.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.JnCheckCbRequest;

import io.reactivex.disposables.Disposable;

public abstract class JnFollowRwApi extends NoRxJavaApi<JnCheckCbRequest, BaseResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.FOLLOW_RW;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }

    @Override
    public Disposable post() {
        // The base cancel step runs first on each post, then the new Disposable from super.post()
        // is returned.
        cancel();
        return super.post();
    }
}
