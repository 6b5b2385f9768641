/*
 * Binds the note detail query to RxJavaApi, posting a QueryNoteDetailRequest to QUERY_NOTE_DETAIL
 * and reading QueryNoteDetailResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.QueryNoteDetailRequest;
import cn.com.solvovex.moac.data.network.model.QueryNoteDetailResponse;

public abstract class QueryNoteDetailApi extends RxJavaApi<QueryNoteDetailRequest, QueryNoteDetailResponse> {
    /**
     * The ApiHelper is passed straight to the RxJavaApi base, so this class cannot be built
     * without one.
     */
    public QueryNoteDetailApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.QUERY_NOTE_DETAIL;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<QueryNoteDetailResponse> responseClass() {
        return QueryNoteDetailResponse.class;
    }
}
