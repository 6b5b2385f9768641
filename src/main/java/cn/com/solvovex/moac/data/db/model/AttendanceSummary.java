package cn.com.solvovex.moac.data.db.model;

/**
 * A row of the attendance summary (clocking/queryKqhz, queryPerKqhz data.ds): xm is the name,
 * cqts the days present, cdcs and ztcs the times late and early, qjts the days of leave.
 */
public class AttendanceSummary {
    private String empno;
    private String xm;
    private String cqts;
    private String cdcs;
    private String ztcs;
    private String qjts;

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

    public String getCqts() {
        return cqts;
    }

    public void setCqts(String cqts) {
        this.cqts = cqts;
    }

    public String getCdcs() {
        return cdcs;
    }

    public void setCdcs(String cdcs) {
        this.cdcs = cdcs;
    }

    public String getZtcs() {
        return ztcs;
    }

    public void setZtcs(String ztcs) {
        this.ztcs = ztcs;
    }

    public String getQjts() {
        return qjts;
    }

    public void setQjts(String qjts) {
        this.qjts = qjts;
    }
}
