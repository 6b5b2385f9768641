/*
 * Wires the GET_QNDXX_BY_EMPNO endpoint into the NoRxJavaApi base. A DeparmentRequest is sent and
 * the reply is parsed as QndxxResponse. The class is abstract, so callers use it through a
 * subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.DeparmentRequest;
import cn.com.solvovex.moac.data.network.model.QndxxResponse;

import io.reactivex.disposables.Disposable;

public abstract class GetQndxxByEmpnoApi extends NoRxJavaApi<DeparmentRequest, QndxxResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_QNDXX_BY_EMPNO;
    }

    @Override
    protected Class<QndxxResponse> responseClass() {
        return QndxxResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() runs before super.post(), so every post on this instance starts with the base
        // class's cancel step.
        cancel();
        return super.post();
    }
}
