/*
 * Ties GET_REPORT_DETAIL to the NoRxJavaApi base: a GetReportDetailRequest is posted and the reply
 * is read as a ReportDetailResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetReportDetailRequest;
import cn.com.solvovex.moac.ui.epidemic.entity.ReportDetailResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetReportDetailApi extends NoRxJavaApi<GetReportDetailRequest, ReportDetailResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_REPORT_DETAIL;
    }

    @Override
    protected Class<ReportDetailResponse> responseClass() {
        return ReportDetailResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() must stay ahead of super.post(). Swapping them would run the cancel step after
        // the new post had already gone through the base.
        cancel();
        return super.post();
    }
}
