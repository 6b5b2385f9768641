/*
 * Wraps a reply whose data object holds a list of LeaveDetail records under ds. getList gives
 * callers that list without needing to check for null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.LeaveDetail;

import java.util.ArrayList;
import java.util.List;

public class LeaveDetailsResponse extends BaseResponse {
    private LeaveDetailsList data;

    /**
     * Returns ds itself when present, so changes to it affect this object. When data or ds is
     * null, it returns a new empty list on each call, and changes to that list are not kept.
     */
    public List<LeaveDetail> getList() {
        if(data != null && data.getList() != null){
            return data.getList();
        } else {
            return new ArrayList<>();
        }
    }

    public static class LeaveDetailsList {
        private List<LeaveDetail> ds;

        /**
         * Private, yet the outer class can call it because it is nested in it.
         */
        private List<LeaveDetail> getList() {
            return ds;
        }
    }
}
