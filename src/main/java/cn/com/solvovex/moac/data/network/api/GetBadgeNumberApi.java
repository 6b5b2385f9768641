/*
 * Ties NoRxJavaApi to GET_BADGE_NUMBER, sending a GetBadgeNumberRequest and parsing a
 * BadgeNumberResponse; the abstract class is instantiated through a subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BadgeNumberResponse;
import cn.com.solvovex.moac.data.network.model.GetBadgeNumberRequest;

import io.reactivex.disposables.Disposable;

public abstract class GetBadgeNumberApi extends NoRxJavaApi<GetBadgeNumberRequest, BadgeNumberResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_BADGE_NUMBER;
    }


    @Override
    protected Class<BadgeNumberResponse> responseClass() {
        return BadgeNumberResponse.class;
    }
    /**
     * cancel() runs first on every post, then the parent's post() supplies the returned
     * Disposable.
     */
    @Override
    public Disposable post() {
        cancel();
        return super.post();
    }
}
