/*
 * Sends an AttendanceSummaryRequest through NoRxJavaApi to GET_ATTENDANCE_SUMMARY and reads the
 * reply as AttendanceSummaryResponse, the same reply type GetPersonalAttendanceSummaryApi uses;
 * the class is abstract.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.AttendanceSummaryRequest;
import cn.com.solvovex.moac.data.network.model.AttendanceSummaryResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetAttendanceSummaryApi extends NoRxJavaApi<AttendanceSummaryRequest, AttendanceSummaryResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_ATTENDANCE_SUMMARY;
    }

    @Override
    protected Class<AttendanceSummaryResponse> responseClass() {
        return AttendanceSummaryResponse.class;
    }
    /**
     * The inherited cancel() is called before each post.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
