/*
 * Request holding a single string, gwid, set by the constructor and changeable through its setter.
 */
package cn.com.solvovex.moac.data.network.model;

public class JnRwgwRequest extends BaseRequest {
    private String gwid;
    public JnRwgwRequest(String gwid) {
        this.gwid = gwid;
    }
    public String getGwid() {
        return gwid;
    }
    public void setGwid(String gwid) {
        this.gwid = gwid;
    }
}
