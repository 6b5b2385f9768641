package cn.com.solvovex.moac.data.network.model;

/**
 * emplist is JSON array text, e.g. [{"empno":"1","empname":"A"}].
 */
public class AddMemberRequest extends BaseRequest {
    private String roomId;
    private String emplist;

    public AddMemberRequest(String roomId, String emplist) {
        this.roomId = roomId;
        this.emplist = emplist;
    }
}
