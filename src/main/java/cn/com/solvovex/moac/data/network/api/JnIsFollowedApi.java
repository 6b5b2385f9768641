/*
 * Sends a JnCheckCbRequest to QUERY_SFGZ through the NoRxJavaApi base. The reply is parsed
 * directly into the Follow entity.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.JnCheckCbRequest;
import cn.com.solvovex.moac.ui.jntask.entity.Follow;

import io.reactivex.disposables.Disposable;

public abstract class JnIsFollowedApi extends NoRxJavaApi<JnCheckCbRequest, Follow> {
    @Override
    protected String url() {
        return ApiEndPoint.QUERY_SFGZ;
    }

    @Override
    protected Class<Follow> responseClass() {
        return Follow.class;
    }

    @Override
    public Disposable post() {
        // cancel() runs ahead of every post on this instance, then the base Disposable is
        // returned.
        cancel();
        return super.post();
    }
}
