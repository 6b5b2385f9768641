/*
 * Plain holder of four strings with getters and setters and no checks or conversion; it is not a
 * greenDAO entity, so it has no local table.
 */
package cn.com.solvovex.moac.data.db.model;

/**
 * A driver (businessQuery/queryDriverList data.ds): xm is the name and zt the state.
 */
public class DriverInfo {
    private String empno;
    private String xm;
    private String mphone;
    private String zt;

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

    /**
     * Returned exactly as stored, with no formatting or validation of the number.
     */
    public String getMphone() {
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
