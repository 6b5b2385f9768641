/*
 * Binds the save of the common-use function list to RxJavaApi, posting a SaveCommonFuncRequest to
 * SAVE_COMMON_USE_FUNCTIONS and reading a plain BaseResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.SaveCommonFuncRequest;

public abstract class SaveCommonFunctionListApi extends RxJavaApi<SaveCommonFuncRequest, BaseResponse> {

    /**
     * The ApiHelper is passed straight to the RxJavaApi base.
     */
    public SaveCommonFunctionListApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.SAVE_COMMON_USE_FUNCTIONS;
    }

    /**
     * Only the generic BaseResponse is parsed, so no payload beyond the base fields is read back.
     */
    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
}
