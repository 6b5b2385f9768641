/*
 * Posts a WfOfficeDocRequest to the same official-list endpoint but parses the reply as
 * WfdbResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.WfOfficeDocRequest;
import cn.com.solvovex.moac.data.network.model.WfdbResponse;

import io.reactivex.disposables.Disposable;

public abstract class WfdbApi extends NoRxJavaApi<WfOfficeDocRequest, WfdbResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_OFFICIAL_LIST;
    }

    @Override
    protected Class<WfdbResponse> responseClass() {
        return WfdbResponse.class;
    }

    @Override
    public Disposable post() {
        // Cancels every pending request tagged with that shared endpoint URL, including ones
        // started by the other official-list APIs, before sending.
        cancel();
        return super.post();
    }
}
