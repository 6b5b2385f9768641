/*
 * Request carrying a single wgid string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetSalaryDetailRequest extends BaseRequest {
    private String wgid;

    public GetSalaryDetailRequest(String wgid) {
        this.wgid = wgid;
    }
}
