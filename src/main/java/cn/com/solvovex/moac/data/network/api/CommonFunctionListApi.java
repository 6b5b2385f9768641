/*
 * Binds the RxJavaApi base, built with an ApiHelper, to Q_COMMON_USE_FUNCTIONS and reads the reply
 * as CommonFunctionResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.CommonFunctionResponse;

public abstract class CommonFunctionListApi extends RxJavaApi<Object, CommonFunctionResponse> {
    public CommonFunctionListApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.Q_COMMON_USE_FUNCTIONS;
    }

    /**
     * The request parameter is a new field-less Object on every call, so subclasses need not
     * supply one.
     */
    @Override
    protected Object param() {
        return new Object();
    }

    @Override
    protected Class<CommonFunctionResponse> responseClass() {
        return CommonFunctionResponse.class;
    }
}
