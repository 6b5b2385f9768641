/*
 * Posts a JnRwlyxlRequest to GET_RWLYXL via the NoRxJavaApi base and reads the reply into a
 * JnGetRwlyxResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.JnGetRwlyxResponse;
import cn.com.solvovex.moac.data.network.model.JnRwlyxlRequest;

import io.reactivex.disposables.Disposable;

public abstract class JnGetRwlyxlApi extends NoRxJavaApi<JnRwlyxlRequest, JnGetRwlyxResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_RWLYXL;
    }

    @Override
    protected Class<JnGetRwlyxResponse> responseClass() {
        return JnGetRwlyxResponse.class;
    }

    @Override
    public Disposable post() {
        // Keep cancel() before super.post(); the returned Disposable belongs to the new post, and
        // the cancel step runs every time.
        cancel();
        return super.post();
    }
}
