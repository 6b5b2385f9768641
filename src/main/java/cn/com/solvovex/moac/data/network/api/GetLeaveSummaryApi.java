/*
 * Sends a LeaveSummaryRequest via NoRxJavaApi to GET_LEAVE_SUMMARY and reads a
 * LeaveSummaryResponse; being abstract, the class is used through a subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.LeaveSummaryRequest;
import cn.com.solvovex.moac.data.network.model.LeaveSummaryResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetLeaveSummaryApi extends NoRxJavaApi<LeaveSummaryRequest, LeaveSummaryResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_LEAVE_SUMMARY;
    }

    @Override
    protected Class<LeaveSummaryResponse> responseClass() {
        return LeaveSummaryResponse.class;
    }
    /**
     * The inherited cancel() runs before every post, and the parent's Disposable is returned.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
