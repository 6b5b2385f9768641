/*
 * Wraps a reply whose data object holds a list of LeaveSummary records under ds. getList gives
 * callers that list without needing to check for null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.LeaveSummary;

import java.util.ArrayList;
import java.util.List;

public class LeaveSummaryResponse extends BaseResponse {
    private LeaveSummaryList data;

    /**
     * Returns ds itself when present. When data or ds is null, it returns a new empty list each
     * time, so changes to that list are lost.
     */
    public List<LeaveSummary> getList() {
        if(data != null && data.getList() != null){
            return data.getList();
        } else {
            return new ArrayList<>();
        }
    }

    public static class LeaveSummaryList {
        private List<LeaveSummary> ds;

        private List<LeaveSummary> getList() {
            return ds;
        }
    }
}
