/*
 * Request naming a project by xmbh and an entry by rzbh; only xmbh can be read back after
 * construction.
 */
package cn.com.solvovex.moac.data.network.model;

public class ProjectDetailRequest extends BaseRequest {
    private String xmbh;
    private String rzbh;

    public ProjectDetailRequest(String xmbh, String rzbh) {
        this.xmbh = xmbh;
        this.rzbh = rzbh;
    }

    public String getXmbh() {
        return xmbh;
    }
}
