/*
 * Sends a PersonalAttendanceSummaryRequest over NoRxJavaApi to GET_PERSONAL_ATTENDANCE_SUMMARY and
 * reads an AttendanceSummaryResponse, the same reply type as GetAttendanceSummaryApi; being
 * abstract, it is used via a subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.AttendanceSummaryResponse;
import cn.com.solvovex.moac.data.network.model.PersonalAttendanceSummaryRequest;

import io.reactivex.disposables.Disposable;

public abstract class GetPersonalAttendanceSummaryApi extends NoRxJavaApi<PersonalAttendanceSummaryRequest, AttendanceSummaryResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_PERSONAL_ATTENDANCE_SUMMARY;
    }

    @Override
    protected Class<AttendanceSummaryResponse> responseClass() {
        return AttendanceSummaryResponse.class;
    }
    /**
     * Runs the inherited cancel() before delegating each post.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
