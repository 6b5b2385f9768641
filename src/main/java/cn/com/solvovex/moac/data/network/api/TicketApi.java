/*
 * Binds the app ticket request to NoRxJavaApi: a GetTickerRequest is posted to GET_APP_TICKET and
 * the reply is read as GetTicketResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetTickerRequest;
import cn.com.solvovex.moac.data.network.model.GetTicketResponse;

import io.reactivex.disposables.Disposable;

public abstract class TicketApi extends NoRxJavaApi<GetTickerRequest, GetTicketResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_APP_TICKET;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<GetTicketResponse> responseClass() {
        return GetTicketResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() is called before super.post(), and the new post's Disposable is returned to the
        // caller.
        cancel();
        return super.post();
    }
}
