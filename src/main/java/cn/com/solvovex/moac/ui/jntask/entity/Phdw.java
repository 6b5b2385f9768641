/*
 * Holds eight string fields with getters and setters and no other logic, extending JavaBean; every
 * field reads null until set.
 */
package cn.com.solvovex.moac.ui.jntask.entity;

import cn.com.solvovex.moac.base.JavaBean;

public class Phdw extends JavaBean {
    private String dwphlx;
    /**
     * rwbh here and the rwbh fields in JnTask and DatailBean are separate Strings of the same
     * name; nothing in these classes ties them together.
     */
    private String rwbh;
    private String bz;
    private String wcsx;
    private String orgname;
    private String xnrwbh;
    /**
     * orgno and orgname are kept as two independent strings, with no check that they belong
     * together.
     */
    private String orgno;
    private String phlsh;

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getDwphlx() {
        return dwphlx;
    }

    public void setDwphlx(String dwphlx) {
        this.dwphlx = dwphlx;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getOrgno() {
        return orgno;
    }

    public void setOrgno(String orgno) {
        this.orgno = orgno;
    }

    public String getPhlsh() {
        return phlsh;
    }

    public void setPhlsh(String phlsh) {
        this.phlsh = phlsh;
    }

    public String getRwbh() {
        return rwbh;
    }

    public void setRwbh(String rwbh) {
        this.rwbh = rwbh;
    }

    public String getWcsx() {
        return wcsx;
    }

    public void setWcsx(String wcsx) {
        this.wcsx = wcsx;
    }

    /**
     * xnrwbh is a separate field from rwbh, and neither setter affects the other.
     */
    public String getXnrwbh() {
        return xnrwbh;
    }

    public void setXnrwbh(String xnrwbh) {
        this.xnrwbh = xnrwbh;
    }
}
