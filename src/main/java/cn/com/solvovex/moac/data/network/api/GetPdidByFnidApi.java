/*
 * Posts a GetPdidByFnIdRequest through NoRxJavaApi to GET_PDID_BY_FNID and parses the reply into
 * GetPdidByFnidResponse; callers use a subclass, since the class is abstract.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetPdidByFnIdRequest;
import cn.com.solvovex.moac.data.network.model.GetPdidByFnidResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetPdidByFnidApi extends NoRxJavaApi<GetPdidByFnIdRequest, GetPdidByFnidResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_PDID_BY_FNID;
    }

    @Override
    protected Class<GetPdidByFnidResponse> responseClass() {
        return GetPdidByFnidResponse.class;
    }
    /**
     * cancel() is called first on each post, then the call is handed to the parent.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
