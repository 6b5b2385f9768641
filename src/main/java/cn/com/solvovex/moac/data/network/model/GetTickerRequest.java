/*
 * Request carrying a single appid string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetTickerRequest extends BaseRequest {
    private String appid;

    public GetTickerRequest(String appid) {
        this.appid = appid;
    }
}
