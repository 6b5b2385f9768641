/*
 * Posts a JnRwgwRequest to SHOWGWDETL via the NoRxJavaApi base. The reply is parsed straight into
 * the Rwgw entity.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.JnRwgwRequest;
import cn.com.solvovex.moac.ui.jntask.entity.Rwgw;

import io.reactivex.disposables.Disposable;

public abstract class JnRwGwApi extends NoRxJavaApi<JnRwgwRequest, Rwgw> {
    @Override
    protected String url() {
        return ApiEndPoint.SHOWGWDETL;
    }

    @Override
    protected Class<Rwgw> responseClass() {
        return Rwgw.class;
    }

    @Override
    public Disposable post() {
        // The base cancel step runs before each new post, in the same order as the other Jn APIs.
        cancel();
        return super.post();
    }
}
