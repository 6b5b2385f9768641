/*
 * Binds the news query to NoRxJavaApi: a QueryNewsRequest is posted to GET_NEWS and the reply is
 * read as NewsListResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.NewsListResponse;
import cn.com.solvovex.moac.data.network.model.QueryNewsRequest;

import io.reactivex.disposables.Disposable;

public abstract class QueryNewsApi extends NoRxJavaApi<QueryNewsRequest, NewsListResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_NEWS;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<NewsListResponse> responseClass() {
        return NewsListResponse.class;
    }

    /** 取消上一次，执行最新的 */
    @Override
    public Disposable post() {
        // cancel() is called first, then super.post() runs and its Disposable is returned to the
        // caller.
        cancel();
        return super.post();
    }
}
