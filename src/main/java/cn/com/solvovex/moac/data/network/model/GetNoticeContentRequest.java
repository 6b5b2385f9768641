/*
 * Request carrying ggbh, lx and empno strings, in that constructor order, with no getters.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetNoticeContentRequest extends BaseRequest {
    private String ggbh;
    private String lx;
    private String empno;

    public GetNoticeContentRequest(String ggbh, String lx, String empno) {
        this.ggbh = ggbh;
        this.lx = lx;
        this.empno = empno;
    }
}
