/*
 * Wraps an attendance summary reply whose records sit under data.ds and hands them out as a list
 * that is never null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.AttendanceSummary;

import java.util.ArrayList;
import java.util.List;

public class AttendanceSummaryResponse extends BaseResponse {
    private AttendanceSummaryList data;

    /**
     * Returns a fresh empty list when data or ds is missing, so callers can iterate without null
     * checks.
     */
    public List<AttendanceSummary> getList() {
        if (data == null || data.getList() == null) {
            return new ArrayList<>();
        }
        return data.getList();
    }

    public static class AttendanceSummaryList {
        private List<AttendanceSummary> ds;

        private List<AttendanceSummary> getList() {
            return ds;
        }
    }

}
