/*
 * Unwraps a driver list nested under data.ds and returns it, never null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.DriverInfo;

import java.util.ArrayList;
import java.util.List;

public class QueryDriverListResponse extends BaseResponse {
    private DriverList data;

    public List<DriverInfo> getList() {
        if (data != null && data.getList() != null) {
            return data.getList();
        }
        // A new empty list is returned on each call when data or ds is null, so items added to it
        // are not kept in the response.
        return new ArrayList<>();
    }

    public static class DriverList {
        private List<DriverInfo> ds;

        private List<DriverInfo> getList() {
            return ds;
        }
    }
}
