/*
 * Binds the department list query to RxJavaApi, posting to GET_DEPART_LIST and reading
 * DepartmentListResponse; the request type is Object, so any parameter object may be sent.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.DepartmentListResponse;

public abstract class QueryDepartListApi extends RxJavaApi<Object, DepartmentListResponse> {

    /**
     * The ApiHelper is passed straight to the RxJavaApi base, which this class needs to be built
     * with.
     */
    public QueryDepartListApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.GET_DEPART_LIST;
    }

    @Override
    protected Class<DepartmentListResponse> responseClass() {
        return DepartmentListResponse.class;
    }
}
