/*
 * Request carrying a single zt string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetReportRequest extends BaseRequest {
    private String zt;

    public GetReportRequest(String zt) {
        this.zt = zt;
    }
}
