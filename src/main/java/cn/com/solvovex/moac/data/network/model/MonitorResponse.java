/*
 * Reply holding a MonitorItem list, returned as is and null when absent.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.MonitorItem;

import java.util.List;

public class MonitorResponse extends BaseResponse {
    private List<MonitorItem> mMonitorItemList;

    public List<MonitorItem> getmMonitorItemList() {
        return mMonitorItemList;
    }
}
