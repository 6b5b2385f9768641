package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.QueryDriverListResponse;

import io.reactivex.disposables.Disposable;

/**
 * Binds the driver list query to NoRxJavaApi: an Object parameter is posted to QUERY_DRIVER_LIST
 * and the reply is read as QueryDriverListResponse.
 */
public abstract class QueryDriverListApi extends NoRxJavaApi<Object, QueryDriverListResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.QUERY_DRIVER_LIST;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<QueryDriverListResponse> responseClass() {
        return QueryDriverListResponse.class;
    }

    /** 取消上一次，执行最新的 */
    @Override
    public Disposable post() {
        // cancel() is called first, then super.post() runs and its Disposable is returned.
        cancel();
        return super.post();
    }
}
