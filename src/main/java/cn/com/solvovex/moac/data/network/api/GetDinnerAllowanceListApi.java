/*
 * Sends a GetDinnerAllowanceListRequest through NoRxJavaApi to GET_DINNER_ALLOWANCE and reads back
 * a GetDinnerAllowanceListResponse; being abstract, it is used via a subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetDinnerAllowanceListRequest;
import cn.com.solvovex.moac.data.network.model.GetDinnerAllowanceListResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetDinnerAllowanceListApi extends NoRxJavaApi<GetDinnerAllowanceListRequest, GetDinnerAllowanceListResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_DINNER_ALLOWANCE;
    }

    @Override
    protected Class<GetDinnerAllowanceListResponse> responseClass() {
        return GetDinnerAllowanceListResponse.class;
    }
    /**
     * Every post runs cancel() first and returns the Disposable from the parent's post().
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
