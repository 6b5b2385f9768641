/*
 * Carries xmbh, title, remark, empnolist and type, all text and all fixed at construction; the
 * class has no getters.
 */
package cn.com.solvovex.moac.data.network.model;

public class CopyToRequest extends BaseRequest {
    private String xmbh;
    private String title;
    private String remark;
    private String empnolist;
    private String type;

    public CopyToRequest(String xmbh, String title, String remark, String empnolist, String type) {
        this.xmbh = xmbh;
        this.title = title;
        this.remark = remark;
        this.empnolist = empnolist;
        this.type = type;
    }
}
