/*
 * Request pairing two strings, rwbh and cbfy, both set by the constructor and stored as given.
 */
package cn.com.solvovex.moac.data.network.model;

public class JnSaveCbRequest extends BaseRequest {
    private String rwbh;
    private String cbfy;
    public JnSaveCbRequest(String rwbh,String cbfy) {
        this.rwbh = rwbh;
        this.cbfy = cbfy;
    }

    public String getRwbh() {
        return rwbh;
    }

    public void setRwbh(String rwbh) {
        this.rwbh = rwbh;
    }

    public String getCbfy() {
        return cbfy;
    }

    public void setCbfy(String cbfy) {
        this.cbfy = cbfy;
    }
}
