/*
 * Binds the revoke list query to RxJavaApi, posting an Object parameter to REVOKE_VACATION and
 * reading ProlongAndRevokeListResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.ProlongAndRevokeListResponse;

public abstract class QueryRevokeListApi extends RxJavaApi<Object, ProlongAndRevokeListResponse> {
    /**
     * The ApiHelper is passed straight to the RxJavaApi base.
     */
    public QueryRevokeListApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.REVOKE_VACATION;
    }

    /**
     * The same reply model is shared with the prolong list query, so changes to it affect both
     * endpoints.
     */
    @Override
    protected Class<ProlongAndRevokeListResponse> responseClass() {
        return ProlongAndRevokeListResponse.class;
    }
}
