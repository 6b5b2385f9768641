/*
 * Requests GET_ALL_EMPS_AND_DEPARTS through NoRxJavaApi with a GetAllEmpsAndDepartsListRequest and
 * parses the reply into GetAllEmpsAndDepartsResponse; being abstract, it is used through a
 * subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetAllEmpsAndDepartsListRequest;
import cn.com.solvovex.moac.data.network.model.GetAllEmpsAndDepartsResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetAllEmpsAndDepartsListApi extends NoRxJavaApi<GetAllEmpsAndDepartsListRequest, GetAllEmpsAndDepartsResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_ALL_EMPS_AND_DEPARTS;
    }


    @Override
    protected Class<GetAllEmpsAndDepartsResponse> responseClass() {
        return GetAllEmpsAndDepartsResponse.class;
    }
    /**
     * post() always runs cancel() before handing off to the parent, and returns the parent's
     * Disposable.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
