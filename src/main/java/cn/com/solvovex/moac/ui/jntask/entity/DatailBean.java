/*
 * Stores string fields for one record through plain getters and setters; JnTask keeps a list of
 * these in its sxjsonList.
 */
package cn.com.solvovex.moac.ui.jntask.entity;

import cn.com.solvovex.moac.base.JavaBean;

public class DatailBean extends JavaBean {

    /**
     * Unlike the other fields, rwbh has no initializer, so it reads null on a new instance.
     */
    private String rwbh;
    /**
     * These fields start as empty strings, so their getters return "" rather than null until a
     * setter runs; a setter can still store null.
     */
    private String rwbt = "";
    private String fzdwmc = "";
    private String yqwcsj = "";
    private String rwzt = "";
    private String dbqx = "";
    private String blqk = "";

    public String getRwbh() {
        return rwbh;
    }

    public void setRwbh(String rwbh) {
        this.rwbh = rwbh;
    }

    public String getRwbt() {
        return rwbt;
    }

    public void setRwbt(String rwbt) {
        this.rwbt = rwbt;
    }

    public String getFzdwmc() {
        return fzdwmc;
    }

    public void setFzdwmc(String fzdwmc) {
        this.fzdwmc = fzdwmc;
    }

    public String getYqwcsj() {
        return yqwcsj;
    }

    public void setYqwcsj(String yqwcsj) {
        this.yqwcsj = yqwcsj;
    }

    public String getRwzt() {
        return rwzt;
    }

    public void setRwzt(String rwzt) {
        this.rwzt = rwzt;
    }

    public String getDbqx() {
        return dbqx;
    }

    public void setDbqx(String dbqx) {
        this.dbqx = dbqx;
    }

    public String getBlqk() {
        return blqk;
    }

    public void setBlqk(String blqk) {
        this.blqk = blqk;
    }
}
