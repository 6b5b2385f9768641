/*
 * Points the NoRxJavaApi base at CANCEL_REPORT_DETAIL, sending a GetReportDetailRequest and
 * parsing the reply into BaseResponse; it is abstract, so callers use a subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.GetReportDetailRequest;

import io.reactivex.disposables.Disposable;

public abstract class CancelReportApi extends NoRxJavaApi<GetReportDetailRequest, BaseResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.CANCEL_REPORT_DETAIL;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
    /**
     * cancel() is always called before the parent's post(), so each post goes through it first.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
