/*
 * Posts a QueryDepTaskListRequest to GET_DEP_TASK_LIST through NoRxJavaApi and reads
 * QueryDepTaskListResponse. Requests are told apart by a tag built from the URL plus the request's
 * category type.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskListRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskListResponse;

import io.reactivex.disposables.Disposable;

public abstract class QueryDepTaskListApi extends NoRxJavaApi<QueryDepTaskListRequest, QueryDepTaskListResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_DEP_TASK_LIST;
    }

    @Override
    protected Class<QueryDepTaskListResponse> responseClass() {
        return QueryDepTaskListResponse.class;
    }

    @Override
    public Disposable post() {
        return super.post();
    }

    /** 相同url不同参数的可以区分开来，不相互影响 */
    @Override
    protected Object tag() {
        // The tag joins url() and the category type, so if url() gave "X" and getCategoryType()
        // gave 2 the tag is "X?type=2". param() must be set before tag() is called.
        return url() + "?type=" + param().getCategoryType();
    }
}
