/*
 * Request holding a single string, rwbh, set by the constructor and changeable through its setter.
 */
package cn.com.solvovex.moac.data.network.model;

public class JnCheckCbRequest extends BaseRequest {
    private String rwbh;
    public JnCheckCbRequest(String rwbh) {
        this.rwbh = rwbh;
    }

    public String getRwbh() {
        return rwbh;
    }

    public void setRwbh(String rwbh) {
        this.rwbh = rwbh;
    }
}
