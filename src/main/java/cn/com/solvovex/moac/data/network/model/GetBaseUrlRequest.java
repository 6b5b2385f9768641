/*
 * Request carrying a single appid string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetBaseUrlRequest extends BaseRequest {
    private String appid;

    public GetBaseUrlRequest(String appid) {
        this.appid = appid;
    }
}
