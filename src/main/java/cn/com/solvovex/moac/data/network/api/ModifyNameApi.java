/*
 * Sends a ModifyNameRequest to UPDATE_ROOM_NAME through the NoRxJavaApi base and parses the reply
 * as a ModifyNameResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.ModifyNameRequest;
import cn.com.solvovex.moac.data.network.model.ModifyNameResponse;

import io.reactivex.disposables.Disposable;

/**
 * 修改群聊名字
 */
public abstract class ModifyNameApi extends NoRxJavaApi<ModifyNameRequest, ModifyNameResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.UPDATE_ROOM_NAME;
    }

    @Override
    protected Class<ModifyNameResponse> responseClass() {
        return ModifyNameResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() must precede super.post() so that each rename post on this instance goes
        // through the base cancel step first.
        cancel();
        return super.post();
    }
}
