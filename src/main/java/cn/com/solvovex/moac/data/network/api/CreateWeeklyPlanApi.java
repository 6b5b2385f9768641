/*
 * Connects the RxJavaApi base to ADD_WEEKLY_PLAN, sending a CreateWeeklyPlanRequest and reading a
 * BaseResponse. The ApiHelper passed to the constructor is forwarded to the base, and a subclass
 * is needed since the class is abstract.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CreateWeeklyPlanRequest;

public abstract class CreateWeeklyPlanApi extends RxJavaApi<CreateWeeklyPlanRequest, BaseResponse> {
    public CreateWeeklyPlanApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.ADD_WEEKLY_PLAN;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
}
