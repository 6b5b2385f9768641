/*
 * Unwraps comment logs from data.ds; getList returns null, not an empty list, when data is missing
 * or ds is null.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class QueryDepTaskCommentLogResponse extends BaseResponse {
    private CommentLogData data;

    public List<CommentLog> getList() {
        return data != null ? data.ds : null;
    }

    private static class CommentLogData {
        private List<CommentLog> ds;
    }
}
