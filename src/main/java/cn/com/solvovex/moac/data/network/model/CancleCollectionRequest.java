/*
 * Request carrying only sclsh, which toMap emits under that key beside the appVersion, phoneBuild
 * and imei fields of BaseRequest.
 */
package cn.com.solvovex.moac.data.network.model;

public class CancleCollectionRequest extends BaseRequest {
    private String sclsh;

    public CancleCollectionRequest(String sclsh) {
        this.sclsh = sclsh;
    }

    public String getSclsh() {
        return sclsh;
    }

    public void setSclsh(String sclsh) {
        this.sclsh = sclsh;
    }
}
