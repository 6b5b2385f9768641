package cn.com.solvovex.moac.data.network.api;

import java.util.Map;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;

/**
 * Abstract call to ApiEndPoint.SHARE_MOMENT through RxJavaApi: posts a work-circle entry (its
 * text as "nr", the field a Moment reads back). The reply is parsed as BaseResponse.
 */
public abstract class ShareMomentApi extends RxJavaApi<Map<String, String>, BaseResponse> {
    public ShareMomentApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.SHARE_MOMENT;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
}
