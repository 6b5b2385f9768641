/*
 * Binds the project tabs query to NoRxJavaApi: a BaseRequest is posted to GET_PROJECT_TABS and the
 * reply is read as ProjectTabsResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.ProjectTabsResponse;

import io.reactivex.disposables.Disposable;

public abstract class QueryProjectTabsApi extends NoRxJavaApi<BaseRequest, ProjectTabsResponse> {

    @Override
    protected String url() {
        return ApiEndPoint.GET_PROJECT_TABS;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<ProjectTabsResponse> responseClass() {
        return ProjectTabsResponse.class;
    }

    /** 取消上一次，执行最新的 */
    @Override
    public Disposable post() {
        // cancel() is called first, then super.post() runs and its Disposable is returned to the
        // caller.
        cancel();
        return super.post();
    }
}
