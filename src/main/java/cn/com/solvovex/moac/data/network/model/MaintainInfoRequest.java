package cn.com.solvovex.moac.data.network.model;

public class MaintainInfoRequest extends BaseRequest {
    private String empno;

    public MaintainInfoRequest(String empno) {
        this.empno = empno;
    }
}
