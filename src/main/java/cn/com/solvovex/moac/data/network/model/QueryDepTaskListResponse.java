/*
 * Unwraps DepTaskAbs entries from data.ds; getList never returns null and gives a new empty list
 * when either level is missing.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.ArrayList;
import java.util.List;

public class QueryDepTaskListResponse extends BaseResponse {

    private DepTaskList data;

    public List<DepTaskAbs> getList() {
        if (data != null && data.getList() != null) {
            return data.getList();
        }
        return new ArrayList<>();
    }

    public static class DepTaskList {
        private List<DepTaskAbs> ds;

        private List<DepTaskAbs> getList() {
            return ds;
        }
    }
}
