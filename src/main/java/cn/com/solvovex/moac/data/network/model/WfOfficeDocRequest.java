/*
 * Request carrying cxfw, px, page and num, set once by the constructor in that order and never
 * exposed through getters.
 */
package cn.com.solvovex.moac.data.network.model;

public class WfOfficeDocRequest extends BaseRequest {
    private String cxfw;
    private String px;
    private int page;
    private int num;

    public WfOfficeDocRequest(String cxfw, String px, int page, int num) {
        this.cxfw = cxfw;
        this.px = px;
        this.page = page;
        this.num = num;
    }
}
