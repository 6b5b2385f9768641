/*
 * Binds RxJavaApi, constructed with an ApiHelper, to GET_FUNCTION_LIST and parses the reply as
 * FunctionListResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.FunctionListResponse;

public abstract class FunctionListApi extends RxJavaApi<Object, FunctionListResponse> {
    public FunctionListApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.GET_FUNCTION_LIST;
    }

    /**
     * Every call builds a new empty Object as the parameter, so subclasses need not provide one.
     */
    @Override
    protected Object param() {
        return new Object();
    }

    @Override
    protected Class<FunctionListResponse> responseClass() {
        return FunctionListResponse.class;
    }
}
