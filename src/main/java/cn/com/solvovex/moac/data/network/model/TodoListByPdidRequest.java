package cn.com.solvovex.moac.data.network.model;

/**
 * pdid "_all" asks for every process.
 */
public class TodoListByPdidRequest extends BaseRequest {
    private String pdid;
    private String appid;

    public TodoListByPdidRequest(String pdid, String appid) {
        this.pdid = pdid;
        this.appid = appid;
    }
}
