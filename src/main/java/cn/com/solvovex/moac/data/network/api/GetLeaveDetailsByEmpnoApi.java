/*
 * Queries GET_LEAVE_DETAILS via NoRxJavaApi with a LeaveDetailsByEmpnoRequest; the reply is parsed
 * as LeaveDetailsResponse, the type GetLeaveDetailsByPersonalApi also reads, and the class is
 * abstract.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.LeaveDetailsByEmpnoRequest;
import cn.com.solvovex.moac.data.network.model.LeaveDetailsResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetLeaveDetailsByEmpnoApi extends NoRxJavaApi<LeaveDetailsByEmpnoRequest, LeaveDetailsResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_LEAVE_DETAILS;
    }

    @Override
    protected Class<LeaveDetailsResponse> responseClass() {
        return LeaveDetailsResponse.class;
    }
    /**
     * cancel() is always called ahead of the inherited post().
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
