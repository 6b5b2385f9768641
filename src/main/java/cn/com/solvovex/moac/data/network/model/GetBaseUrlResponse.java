/*
 * Reply whose data is one plain string, null if never set.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetBaseUrlResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
