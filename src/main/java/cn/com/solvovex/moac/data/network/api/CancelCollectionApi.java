/*
 * Ties the NoRxJavaApi base to the CANCEL_COLLECTION endpoint, taking a CancleCollectionRequest
 * and reading the reply as BaseResponse; being abstract, it is used through a subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CancleCollectionRequest;

import io.reactivex.disposables.Disposable;

public abstract class CancelCollectionApi extends NoRxJavaApi<CancleCollectionRequest, BaseResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.CANCEL_COLLECTION;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
    /**
     * Every post runs the inherited cancel() first, then returns the parent's Disposable.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
