/*
 * Binds the note list query to NoRxJavaApi: a QueryNoteListRequest is posted to QUERY_NOTE_LIST
 * and the reply is read as QueryNoteListResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.QueryNoteListRequest;
import cn.com.solvovex.moac.data.network.model.QueryNoteListResponse;

import io.reactivex.disposables.Disposable;

public abstract class QueryNoteListApi extends NoRxJavaApi<QueryNoteListRequest, QueryNoteListResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.QUERY_NOTE_LIST;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<QueryNoteListResponse> responseClass() {
        return QueryNoteListResponse.class;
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
