/*
 * Request carrying one ccsqlsh value; the inherited toMap emits it under that key beside the
 * device fields.
 */
package cn.com.solvovex.moac.data.network.model;

public class CancelTravelRequest extends BaseRequest {
    private String ccsqlsh;

    public CancelTravelRequest(String ccsqlsh) {
        this.ccsqlsh = ccsqlsh;
    }

    public String getCcsqlsh() {
        return ccsqlsh;
    }

    public void setCcsqlsh(String ccsqlsh) {
        this.ccsqlsh = ccsqlsh;
    }
}
