/*
 * Targets DEASSGIN_TODO through the RxJavaApi base with an untyped Object parameter and a
 * BaseResponse reply; the constructor forwards its ApiHelper to the base, and use goes through a
 * subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;

public abstract class DeAssignTodoApi extends RxJavaApi<Object, BaseResponse> {
    public DeAssignTodoApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.DEASSGIN_TODO;
    }


    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
}
