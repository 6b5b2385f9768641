package cn.com.solvovex.moac.data.network.model;

/**
 * emps is JSON array text, e.g. [{"empno":"1","empname":"A"}].
 */
public class RemoveMemberRequest extends BaseRequest {
    private String roomId;
    private String emps;

    public RemoveMemberRequest(String roomId, String emps) {
        this.roomId = roomId;
        this.emps = emps;
    }
}
