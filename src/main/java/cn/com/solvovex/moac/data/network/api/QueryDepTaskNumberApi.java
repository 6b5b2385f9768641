/*
 * Posts a DepTaskNumberRequest to GET_DEP_TASK_NUMBER through NoRxJavaApi and reads
 * QueryDepTaskNumberResponse. A tag built from the URL and the category type keeps requests with
 * different types apart.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.DepTaskNumberRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskNumberResponse;

import io.reactivex.disposables.Disposable;

public abstract class QueryDepTaskNumberApi extends NoRxJavaApi<DepTaskNumberRequest, QueryDepTaskNumberResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_DEP_TASK_NUMBER;
    }

    @Override
    protected Class<QueryDepTaskNumberResponse> responseClass() {
        return QueryDepTaskNumberResponse.class;
    }

    @Override
    public Disposable post() {
        return super.post();
    }

    /** 相同url不同参数的可以区分开来，不相互影响 */
    @Override
    protected Object tag() {
        // For a url() of "X" and a category type of 3 this yields "X?type=3". param() must be set
        // before tag() is called.
        return url() + "?type=" + param().getCategoryType();
    }
}
