/*
 * Request carrying a single empno string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetMaintainInfoRequest extends BaseRequest {
    private String empno;

    public GetMaintainInfoRequest(String empno) {
        this.empno = empno;
    }
}
