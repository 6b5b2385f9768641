/*
 * Sends a GetSalaryListRequest to GET_SALARY_LIST through the NoRxJavaApi base and reads the reply
 * as a GetSalaryListResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetSalaryListRequest;
import cn.com.solvovex.moac.data.network.model.GetSalaryListResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetSalaryListApi extends NoRxJavaApi<GetSalaryListRequest, GetSalaryListResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_SALARY_LIST;
    }

    @Override
    protected Class<GetSalaryListResponse> responseClass() {
        return GetSalaryListResponse.class;
    }

    @Override
    public Disposable post() {
        // The base cancel step runs before every new post on this instance, the same order most
        // sibling APIs follow.
        cancel();
        return super.post();
    }
}
