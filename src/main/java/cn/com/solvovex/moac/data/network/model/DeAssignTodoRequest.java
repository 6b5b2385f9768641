/*
 * Request carrying a single tid string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class DeAssignTodoRequest extends BaseRequest {
    private String tid;

    public DeAssignTodoRequest(String tid) {
        this.tid = tid;
    }
}
