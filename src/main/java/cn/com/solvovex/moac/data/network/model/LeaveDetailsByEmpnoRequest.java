/*
 * Request carrying empno and an int nd, both fixed at construction because the class has no
 * setters.
 */
package cn.com.solvovex.moac.data.network.model;

public class LeaveDetailsByEmpnoRequest extends BaseRequest {
    private String empno;
    private int nd;

    public LeaveDetailsByEmpnoRequest(String empno, int nd) {
        this.empno = empno;
        this.nd = nd;
    }
}
