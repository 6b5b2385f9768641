package cn.com.solvovex.moac.data.db.model;

/**
 * A night-meal allowance entry (businessProcess/queryYcbtGsList data.ds): rq is the date, je the
 * amount and bz a remark.
 */
public class DinnerAllowance {
    private String empno;
    private String xm;
    private String rq;
    private String je;
    private String bz;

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

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
