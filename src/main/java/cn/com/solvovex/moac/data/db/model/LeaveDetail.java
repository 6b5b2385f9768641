package cn.com.solvovex.moac.data.db.model;

/**
 * A leave of an employee (qj/getMxList, queryQjxqByEmpno data.ds): qjlx is the kind, kssj and jssj
 * the start and end, qjts the days and qjsy the reason.
 */
public class LeaveDetail {
    private String empno;
    private String xm;
    private String qjlx;
    private String kssj;
    private String jssj;
    private String qjts;
    private String qjsy;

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

    public String getQjlx() {
        return qjlx;
    }

    public void setQjlx(String qjlx) {
        this.qjlx = qjlx;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getQjts() {
        return qjts;
    }

    public void setQjts(String qjts) {
        this.qjts = qjts;
    }

    public String getQjsy() {
        return qjsy;
    }

    public void setQjsy(String qjsy) {
        this.qjsy = qjsy;
    }
}
