/*
 * Request carrying a single rwbh string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetTaskDetailRequest extends BaseRequest {
    private String rwbh;

    public GetTaskDetailRequest(String rwbh) {
        this.rwbh = rwbh;
    }
}
