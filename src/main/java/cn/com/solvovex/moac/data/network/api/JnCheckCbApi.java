/*
 * Sends a JnCheckCbRequest to CHECK_CANCBRENWU through the NoRxJavaApi base and reads the outcome
 * as a plain BaseResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.JnCheckCbRequest;

import io.reactivex.disposables.Disposable;

/**
 * 判断账号是否能进行任务承办
 */
public abstract class JnCheckCbApi extends NoRxJavaApi<JnCheckCbRequest, BaseResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.CHECK_CANCBRENWU;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() runs before super.post() on every call, so a repeated check on this instance
        // first goes through the base cancel step.
        cancel();
        return super.post();
    }
}
