/*
 * Posts a plain BaseRequest via NoRxJavaApi to GET_FJLXDX_LIST and parses the reply as CheckFile;
 * instances come from subclasses, since the class is abstract.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.CheckFile;

import io.reactivex.disposables.Disposable;

public abstract class CheckFileApi extends NoRxJavaApi<BaseRequest, CheckFile> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_FJLXDX_LIST;
    }

    @Override
    protected Class<CheckFile> responseClass() {
        return CheckFile.class;
    }
    /**
     * Runs the inherited cancel() ahead of every post.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
