/*
 * Paged request keyed by a code string, with page and num fixed at construction.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetNoticeListRequest extends BaseRequest {
    private String code;
    private int page;
    private int num;

    public GetNoticeListRequest(String code, int page, int num) {
        this.code = code;
        this.page = page;
        this.num = num;
    }
}
