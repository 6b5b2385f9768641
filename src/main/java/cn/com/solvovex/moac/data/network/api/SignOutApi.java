/*
 * Binds sign-out to RxJavaApi, posting a SignInAndOutRequest to SIGN_OUT and reading a plain
 * BaseResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.SignInAndOutRequest;

public abstract class SignOutApi extends RxJavaApi<SignInAndOutRequest, BaseResponse> {

    /**
     * The ApiHelper is passed straight to the RxJavaApi base, so this class cannot be built
     * without one.
     */
    public SignOutApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.SIGN_OUT;
    }

    /**
     * Only the generic BaseResponse is parsed.
     */
    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
}
