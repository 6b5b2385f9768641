/*
 * Posts a GetTaskReplyListRequest to GET_TASK_REPLY_LIST via the NoRxJavaApi base and parses the
 * result as a GetTaskReplyListResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetTaskReplyListRequest;
import cn.com.solvovex.moac.data.network.model.GetTaskReplyListResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetTaskReplyListApi extends NoRxJavaApi<GetTaskReplyListRequest, GetTaskReplyListResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_TASK_REPLY_LIST;
    }

    @Override
    protected Class<GetTaskReplyListResponse> responseClass() {
        return GetTaskReplyListResponse.class;
    }

    @Override
    public Disposable post() {
        // Keep cancel() ahead of super.post(). The Disposable returned is the one from this new
        // post, not from any earlier post.
        cancel();
        return super.post();
    }
}
