/*
 * Sends a QueryCarListRequest to QUERY_CAR_LIST through the NoRxJavaApi base and reads the reply
 * into a QueryCarListResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.QueryCarListRequest;
import cn.com.solvovex.moac.data.network.model.QueryCarListResponse;

import io.reactivex.disposables.Disposable;

/**
 * 查询车辆列表
 */
public abstract class QueryCarListApi extends NoRxJavaApi<QueryCarListRequest, QueryCarListResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.QUERY_CAR_LIST;
    }

    @Override
    protected Class<QueryCarListResponse> responseClass() {
        return QueryCarListResponse.class;
    }

    @Override
    public Disposable post() {
        // Each post begins with cancel(), then the Disposable from the base post() is returned to
        // the caller.
        cancel();
        return super.post();
    }
}
