/*
 * Sends a CancelTravelRequest through the NoRxJavaApi base to the CCWHQXCC endpoint and maps the
 * reply onto BaseResponse; the class is abstract and used through a subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CancelTravelRequest;

import io.reactivex.disposables.Disposable;

public abstract class CancelTravelsApi extends NoRxJavaApi<CancelTravelRequest, BaseResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.CCWHQXCC;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
    /**
     * The override calls cancel() before delegating, so no post skips it.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
