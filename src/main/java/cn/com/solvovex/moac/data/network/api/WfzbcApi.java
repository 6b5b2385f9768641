/*
 * Posts a WfOfficeDocRequest to the shared official-list endpoint and parses the reply as
 * WfzbResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.WfOfficeDocRequest;
import cn.com.solvovex.moac.data.network.model.WfzbResponse;

import io.reactivex.disposables.Disposable;

public abstract class WfzbcApi extends NoRxJavaApi<WfOfficeDocRequest, WfzbResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_OFFICIAL_LIST;
    }

    @Override
    protected Class<WfzbResponse> responseClass() {
        return WfzbResponse.class;
    }

    @Override
    public Disposable post() {
        // Cancels any pending request tagged with the shared endpoint URL, whichever official-list
        // API started it, before sending.
        cancel();
        return super.post();
    }
}
