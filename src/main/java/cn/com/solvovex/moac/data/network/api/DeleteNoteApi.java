/*
 * Sends a DeleteNoteRequest over the RxJavaApi base to DELETE_NOTE and reads the reply as
 * BaseResponse. The ApiHelper given to the constructor is passed on to the base; being abstract,
 * the class is used via a subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.DeleteNoteRequest;

public abstract class DeleteNoteApi extends RxJavaApi<DeleteNoteRequest, BaseResponse> {
    public DeleteNoteApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.DELETE_NOTE;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
}
