/*
 * Sends a ModifyWeeklyPlanRequest to MODIFY_WEEKLY_PLAN through the RxJavaApi base and reads a
 * BaseResponse. An ApiHelper is required at construction, and param() is not overridden here.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.ModifyWeeklyPlanRequest;

/**
 * 修改周计划内容
 */
public abstract class ModifyWeeklyPlanApi extends RxJavaApi<ModifyWeeklyPlanRequest, BaseResponse> {
    /**
     * The ApiHelper is handed to the RxJavaApi constructor unchanged.
     */
    public ModifyWeeklyPlanApi(ApiHelper mApiHelper) {
        super(mApiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.MODIFY_WEEKLY_PLAN;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
}
