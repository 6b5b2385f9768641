/*
 * Sends a ReportDetailRequest to UPLOADREPORTSL through NoRxJavaApi and reads a plain
 * BaseResponse; it shares its request type with the save-report call.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.ReportDetailRequest;

import io.reactivex.disposables.Disposable;

public abstract class SubmitReportApi extends NoRxJavaApi<ReportDetailRequest, BaseResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.UPLOADREPORTSL;
    }

    /**
     * Only the generic BaseResponse is parsed, so no payload beyond the base fields is read back.
     */
    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() is called before super.post(), and the new post's Disposable is returned.
        cancel();
        return super.post();
    }
}
