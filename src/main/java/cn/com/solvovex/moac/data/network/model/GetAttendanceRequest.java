/*
 * Request carrying a single empno string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetAttendanceRequest extends BaseRequest {
    private String empno;

    public GetAttendanceRequest(String empno) {
        this.empno = empno;
    }
}
