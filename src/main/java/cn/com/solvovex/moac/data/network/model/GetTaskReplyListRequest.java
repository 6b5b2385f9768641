/*
 * Paged request for one rwid, with page and num. The constructor takes page first and rwid last.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetTaskReplyListRequest extends BaseRequest {
    private int page;
    private int num;
    private String rwid;

    public GetTaskReplyListRequest(int page, int num, String rwid) {
        this.page = page;
        this.num = num;
        this.rwid = rwid;
    }
}
