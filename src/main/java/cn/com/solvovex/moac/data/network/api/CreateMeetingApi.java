/*
 * Sends a BaseRequest through NoRxJavaApi to CREATE_MEETING and turns the reply into
 * CreateMeetingResponse; as an abstract class it is used via a subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.CreateMeetingResponse;

import io.reactivex.disposables.Disposable;

public abstract class CreateMeetingApi extends NoRxJavaApi<BaseRequest, CreateMeetingResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.CREATE_MEETING;
    }


    @Override
    protected Class<CreateMeetingResponse> responseClass() {
        return CreateMeetingResponse.class;
    }
    /**
     * cancel() is invoked before the inherited post(), whose Disposable is returned unchanged.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
