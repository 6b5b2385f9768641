/*
 * Posts a QStatusAndScheduleListRequest to Q_STATUS_SCHEDULES through the NoRxJavaApi base and
 * parses a QStatusAndScheduleListResponse. The class is abstract, so it is used through a
 * subclass.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListRequest;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListResponse;

import io.reactivex.disposables.Disposable;

public abstract class QStatusAndScheduleListApi extends NoRxJavaApi<QStatusAndScheduleListRequest, QStatusAndScheduleListResponse> {
    @Override
    protected String url() {
        return ApiEndPoint.Q_STATUS_SCHEDULES;
    }

    @Override
    protected Class<QStatusAndScheduleListResponse> responseClass() {
        return QStatusAndScheduleListResponse.class;
    }

    @Override
    public Disposable post() {
        // cancel() runs before super.post() on every call, so each refresh of this list on one
        // instance goes through the base cancel step first.
        cancel();
        return super.post();
    }
}
