/*
 * Posts a DeparmentRequest via NoRxJavaApi to GET_DWBM and parses the reply as DeparmentResponse;
 * as the class is abstract, a subclass is what callers create.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.DeparmentRequest;
import cn.com.solvovex.moac.data.network.model.DeparmentResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetDepartmentApi extends NoRxJavaApi<DeparmentRequest, DeparmentResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_DWBM;
    }

    @Override
    protected Class<DeparmentResponse> responseClass() {
        return DeparmentResponse.class;
    }
    /**
     * Calls the inherited cancel() before delegating each post to the parent.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
