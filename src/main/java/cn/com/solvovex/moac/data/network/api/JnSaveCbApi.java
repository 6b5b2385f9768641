/*
 * Sends a JnSaveCbRequest to SAVE_RENWUCB through the NoRxJavaApi base and reads the result as a
 * plain BaseResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.JnSaveCbRequest;

import io.reactivex.disposables.Disposable;

public abstract class JnSaveCbApi extends NoRxJavaApi<JnSaveCbRequest, BaseResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.SAVE_RENWUCB;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() is called first, so a repeated save on this instance passes through the base
        // cancel step before super.post().
        cancel();
        return super.post();
    }
}
