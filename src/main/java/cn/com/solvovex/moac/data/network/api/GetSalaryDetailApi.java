/*
 * Posts a GetSalaryDetailRequest to GET_SALARY_DETAIL through the NoRxJavaApi base and parses the
 * answer as a GetSalaryDetailResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetSalaryDetailRequest;
import cn.com.solvovex.moac.data.network.model.GetSalaryDetailResponse;

import io.reactivex.disposables.Disposable;

/**
 * 搜索工资明细
 */
public abstract class GetSalaryDetailApi extends NoRxJavaApi<GetSalaryDetailRequest, GetSalaryDetailResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_SALARY_DETAIL;
    }

    @Override
    protected Class<GetSalaryDetailResponse> responseClass() {
        return GetSalaryDetailResponse.class;
    }

    @Override
    public Disposable post() {
        // Each post begins with cancel() and then returns the Disposable that the base post()
        // produces, so the caller can hold onto the latest call.
        cancel();
        return super.post();
    }
}
