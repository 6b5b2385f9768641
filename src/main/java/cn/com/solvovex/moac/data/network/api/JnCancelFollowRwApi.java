/*
 * Posts to CANCEL_GZ through the NoRxJavaApi base. It reuses JnCheckCbRequest, the request type of
 * JnCheckCbApi and JnFollowRwApi, and reads a BaseResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.JnCheckCbRequest;

import io.reactivex.disposables.Disposable;

public abstract class JnCancelFollowRwApi extends NoRxJavaApi<JnCheckCbRequest, BaseResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.CANCEL_GZ;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }

    @Override
    public Disposable post() {
        // Each post on this instance is preceded by cancel(), then the base post() result is
        // returned.
        cancel();
        return super.post();
    }
}
