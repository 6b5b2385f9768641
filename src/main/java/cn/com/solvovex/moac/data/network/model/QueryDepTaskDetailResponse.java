/*
 * Reply whose data is one DepTaskDetail, null when the reply omits it.
 */
package cn.com.solvovex.moac.data.network.model;

public class QueryDepTaskDetailResponse extends BaseResponse {
    private DepTaskDetail data;

    public DepTaskDetail getData() {
        return data;
    }
}
