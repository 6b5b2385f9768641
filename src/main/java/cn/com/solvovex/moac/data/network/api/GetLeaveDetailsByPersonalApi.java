/*
 * Queries GET_LEAVE_DETAILS_PERSONAL through NoRxJavaApi with a LeaveDetailsByPersonalRequest and
 * parses the reply into LeaveDetailsResponse, shared with GetLeaveDetailsByEmpnoApi; the class is
 * abstract.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.LeaveDetailsByPersonalRequest;
import cn.com.solvovex.moac.data.network.model.LeaveDetailsResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetLeaveDetailsByPersonalApi extends NoRxJavaApi<LeaveDetailsByPersonalRequest, LeaveDetailsResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_LEAVE_DETAILS_PERSONAL;
    }

    @Override
    protected Class<LeaveDetailsResponse> responseClass() {
        return LeaveDetailsResponse.class;
    }
    /**
     * Each post calls cancel() before the parent's post().
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
