/*
 * Sends a JnAddCommentRequest to ADD_COMMENT through the NoRxJavaApi base. The reply is read as a
 * plain BaseResponse, so only the fields BaseResponse declares come back.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.JnAddCommentRequest;

import io.reactivex.disposables.Disposable;

public abstract class JnAddCommentApi extends NoRxJavaApi<JnAddCommentRequest, BaseResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.ADD_COMMENT;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() runs before super.post() on every call, the same order the other Jn APIs use.
        cancel();
        return super.post();
    }
}
