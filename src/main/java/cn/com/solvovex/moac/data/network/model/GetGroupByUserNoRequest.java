/*
 * Request carrying a single empno string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetGroupByUserNoRequest extends BaseRequest {
    private String empno;

    public GetGroupByUserNoRequest(String empno) {
        this.empno = empno;
    }
}
