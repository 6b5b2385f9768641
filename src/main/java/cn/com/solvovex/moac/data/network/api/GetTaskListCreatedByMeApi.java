/*
 * Connects GET_TASK_LIST_CREATED_BY_ME to the NoRxJavaApi base, pairing a
 * GetTaskListCreatedByMeRequest with a GetTaskListCreatedByMeResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.GetTaskListCreatedByMeRequest;
import cn.com.solvovex.moac.data.network.model.GetTaskListCreatedByMeResponse;

import io.reactivex.disposables.Disposable;

/**
 * 获取我创建的任务
 */
public abstract class GetTaskListCreatedByMeApi extends NoRxJavaApi<GetTaskListCreatedByMeRequest, GetTaskListCreatedByMeResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.GET_TASK_LIST_CREATED_BY_ME;
    }

    @Override
    protected Class<GetTaskListCreatedByMeResponse> responseClass() {
        return GetTaskListCreatedByMeResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() comes first, so a repeated post on the same instance always passes through the
        // base cancel step before super.post() runs.
        cancel();
        return super.post();
    }
}
