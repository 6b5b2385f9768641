/*
 * Unwraps urge logs from data.ds; getList returns null, not an empty list, when data or ds is
 * missing.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class QueryDepTaskUrgeLogResponse extends BaseResponse {
    private UrgeLogData data;

    public List<UrgeLog> getList() {
        return data != null ? data.ds : null;
    }

    private static class UrgeLogData {
        private List<UrgeLog> ds;
    }
}
