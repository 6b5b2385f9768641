/*
 * Request carrying one appid, fixed at construction, with no getter.
 */
package cn.com.solvovex.moac.data.network.model;

public class TodoListRequest extends BaseRequest {
    private String appid;

    public TodoListRequest(String appid) {
        this.appid = appid;
    }
}
