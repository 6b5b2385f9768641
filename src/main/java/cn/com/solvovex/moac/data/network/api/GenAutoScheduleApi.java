/*
 * Posts a GenAutoScheduleRequest via the RxJavaApi base to GEN_AUTO_SCHEDULE and reads back a
 * BaseResponse. Its constructor forwards the ApiHelper to the base, and as an abstract class it is
 * used through a subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.GenAutoScheduleRequest;

public abstract class GenAutoScheduleApi extends RxJavaApi<GenAutoScheduleRequest, BaseResponse> {
    public GenAutoScheduleApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.GEN_AUTO_SCHEDULE;
    }


    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
}
