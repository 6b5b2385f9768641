/*
 * Binds the employees-by-organisation query to RxJavaApi, posting a GetEmpByOrgNoRequest to
 * GET_EMPLOYEES_LIST and reading GetEmpsByOrgnoResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetEmpByOrgNoRequest;
import cn.com.solvovex.moac.data.network.model.GetEmpsByOrgnoResponse;

public abstract class QueryEmpsByOrgnoApi extends RxJavaApi<GetEmpByOrgNoRequest, GetEmpsByOrgnoResponse> {

    /**
     * The ApiHelper is passed straight to the RxJavaApi base, so this class cannot be built
     * without one.
     */
    public QueryEmpsByOrgnoApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.GET_EMPLOYEES_LIST;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<GetEmpsByOrgnoResponse> responseClass() {
        return GetEmpsByOrgnoResponse.class;
    }
}
