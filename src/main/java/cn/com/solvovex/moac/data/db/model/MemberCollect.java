/*
 * Plain contact holder of four strings with getters and setters; it carries no greenDAO
 * annotations and does no checks, so any field may be null when the data leaves it out.
 */
package cn.com.solvovex.moac.data.db.model;

/**
 * A contact of qMyOrgn and queryEmpByWdxs (data[]).
 */
public class MemberCollect {
    private String empno;
    private String empname;
    private String orgname;
    private String mphone;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    /**
     * Returned as given, without formatting.
     */
    public String getMphone() {
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }
}
