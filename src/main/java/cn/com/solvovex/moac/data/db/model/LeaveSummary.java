package cn.com.solvovex.moac.data.db.model;

/**
 * A row of the leave summary (qj/getHzList data.ds): xm is the name, qjcs the number of leaves and
 * qjzc their total length in days.
 */
public class LeaveSummary {
    private String empno;
    private String xm;
    private String qjcs;
    private String qjzc;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getQjcs() {
        return qjcs;
    }

    public void setQjcs(String qjcs) {
        this.qjcs = qjcs;
    }

    public String getQjzc() {
        return qjzc;
    }

    public void setQjzc(String qjzc) {
        this.qjzc = qjzc;
    }
}
