/*
 * Carries orgno and iswld for a request built on BaseRequest; both are set by the constructor and
 * can be replaced later through setters.
 */
package cn.com.solvovex.moac.data.network.model;

public class DepartmentAllContactRequest extends BaseRequest {


    private String orgno;
    private String iswld;

    public DepartmentAllContactRequest(String orgno,String iswld) {
        this.orgno = orgno;
        this.iswld = iswld;
    }

    public String getOrgno() {
        return orgno;
    }

    public void setOrgno(String orgno) {
        this.orgno = orgno;
    }

    public String getIswld() {
        return iswld;
    }

    public void setIswld(String iswld) {
        this.iswld = iswld;
    }
}
