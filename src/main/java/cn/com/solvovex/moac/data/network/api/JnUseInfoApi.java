/*
 * Posts a BaseRequest to QUERY_AFTER_LOGON through the NoRxJavaApi base and parses a
 * JnRwlyResponse. JnGetRwlyApi uses the same type pairing on QUERY_RWLY_INFO.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.JnRwlyResponse;

import io.reactivex.disposables.Disposable;

/**
 * 登陆后查询用户信息
 */
public abstract class JnUseInfoApi extends NoRxJavaApi<BaseRequest, JnRwlyResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.QUERY_AFTER_LOGON;
    }

    @Override
    protected Class<JnRwlyResponse> responseClass() {
        return JnRwlyResponse.class;
    }

    @Override
    public Disposable post() {
        // Every post first runs cancel() and then returns the Disposable from the base post().
        cancel();
        return super.post();
    }
}
