/*
 * Carries a single jgtxbh value for a request built on BaseRequest; it is set by the constructor
 * and can be replaced through its setter.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetReportDetailRequest extends BaseRequest {
    private String jgtxbh;

    public GetReportDetailRequest(String jgtxbh) {
        this.jgtxbh = jgtxbh;
    }

    public String getJgtxbh() {
        return jgtxbh;
    }

    public void setJgtxbh(String jgtxbh) {
        this.jgtxbh = jgtxbh;
    }
}
