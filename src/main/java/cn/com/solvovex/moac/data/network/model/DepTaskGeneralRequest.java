/*
 * Request carrying one rwbh string, the same key that DepTaskAbs holds.
 */
package cn.com.solvovex.moac.data.network.model;

public class DepTaskGeneralRequest extends BaseRequest {
    private String rwbh;

    public DepTaskGeneralRequest(String rwbh) {
        this.rwbh = rwbh;
    }
}
