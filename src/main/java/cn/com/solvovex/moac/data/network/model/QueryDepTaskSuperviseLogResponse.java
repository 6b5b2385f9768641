/*
 * Unwraps supervise logs from data.ds; getList returns null, not an empty list, when data is
 * missing or ds is null.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class QueryDepTaskSuperviseLogResponse extends BaseResponse {
    private SuperviseLogData data;

    public List<SuperviseLog> getList() {
        return data != null ? data.ds : null;
    }

    private static class SuperviseLogData {
        private List<SuperviseLog> ds;
    }
}
