/*
 * Request carrying a single empno string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class DeparmentRequest extends BaseRequest {
    private String empno;

    public DeparmentRequest(String empno) {
        this.empno = empno;
    }
}
