/*
 * Request built from nd, orgno and empno; the constructor fixes all three, and the class has no
 * setters.
 */
package cn.com.solvovex.moac.data.network.model;

public class LeaveSummaryRequest extends BaseRequest {
    private int nd;
    private String orgno;
    private String empno;

    public LeaveSummaryRequest(int nd, String orgno, String empno) {
        this.nd = nd;
        this.orgno = orgno;
        this.empno = empno;
    }
}
