/*
 * Maps the QUERY_REPORTS endpoint onto the NoRxJavaApi base. It sends a GetReportRequest and reads
 * the reply into a ReportResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetReportRequest;
import cn.com.solvovex.moac.ui.epidemic.entity.ReportResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetReportApi extends NoRxJavaApi<GetReportRequest, ReportResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.QUERY_REPORTS;
    }

    @Override
    protected Class<ReportResponse> responseClass() {
        return ReportResponse.class;
    }

    @Override
    public Disposable post() {
        // Unlike most sibling APIs, this post() makes no cancel() call first. A repeat post
        // therefore leaves any earlier call on this instance to the base class.
        return super.post();
    }
}
