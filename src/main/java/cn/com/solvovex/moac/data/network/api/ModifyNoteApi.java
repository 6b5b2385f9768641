/*
 * Posts a ModifyNoteRequest to MODIFY_NOTE through the RxJavaApi base, which needs an ApiHelper,
 * and reads a BaseResponse. Unlike InitParamApi, it does not override param().
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.ModifyNoteRequest;

/**
 * 修改留言内容
 */
public abstract class ModifyNoteApi extends RxJavaApi<ModifyNoteRequest, BaseResponse> {
    /**
     * The ApiHelper goes straight to the RxJavaApi constructor; no copy is kept here.
     */
    public ModifyNoteApi(ApiHelper mApiHelper) {
        super(mApiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.MODIFY_NOTE;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
}
