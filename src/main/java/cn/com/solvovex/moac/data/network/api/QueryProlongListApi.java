/*
 * Binds the prolong list query to RxJavaApi, posting an Object parameter to PROLONG_VACATION and
 * reading ProlongAndRevokeListResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.ProlongAndRevokeListResponse;

public abstract class QueryProlongListApi extends RxJavaApi<Object, ProlongAndRevokeListResponse> {
    /**
     * The ApiHelper is passed straight to the RxJavaApi base.
     */
    public QueryProlongListApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.PROLONG_VACATION;
    }

    /**
     * The same reply model is shared with the revoke list query, so changes to it affect both
     * endpoints.
     */
    @Override
    protected Class<ProlongAndRevokeListResponse> responseClass() {
        return ProlongAndRevokeListResponse.class;
    }
}
