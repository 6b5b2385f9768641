package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListResponse;

/**
 * Reply of secure/qSingleSchedule (rcbh): one schedule, with the same fields as the rows of
 * qScheduleAndStatusOverview.
 */
public class GetScheduleResponse extends BaseResponse {

    private QStatusAndScheduleListResponse.DataBean data;

    public QStatusAndScheduleListResponse.DataBean getData() {
        return data;
    }

    public void setData(QStatusAndScheduleListResponse.DataBean data) {
        this.data = data;
    }
}
