/*
 * Unwraps progress logs from data.ds; getList returns null, not an empty list, when data is
 * missing or ds is null.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class QueryDepTaskProgressLogResponse extends BaseResponse {
    private ProgressLogData data;

    public List<ProgressLog> getList() {
        return data != null ? data.ds : null;
    }

    private static class ProgressLogData {
        private List<ProgressLog> ds;
    }
}
