/*
 * Builds on RxJavaApi instead of NoRxJavaApi, so it needs an ApiHelper when it is constructed. It
 * posts to INIT_PARAM_URL with no request fields and reads an InitParamResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.InitParamResponse;

/**
 * 初始化参数接口
 */
public abstract class InitParamApi extends RxJavaApi<Object, InitParamResponse> {

    /**
     * The ApiHelper is passed straight to the RxJavaApi constructor; this class keeps no field of
     * its own.
     */
    public InitParamApi(ApiHelper mApiHelper) {
        super(mApiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.INIT_PARAM_URL;
    }

    @Override
    protected Object param() {
        // A fresh empty Object is returned on each call, so the request carries no fields.
        return new Object();
    }

    @Override
    protected Class<InitParamResponse> responseClass() {
        return InitParamResponse.class;
    }
}
