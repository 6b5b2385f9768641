/*
 * Holds one parsed element of Dcxq.fknr_json: four strings and a long fsize, all with plain
 * accessors.
 */
package cn.com.solvovex.moac.ui.jntask.entity;

public class Fknr {

    private String type;
    private String fknr;
    private String ztbh;
    private String url;
    /**
     * fsize is a primitive long, so it reads 0 rather than null when never set.
     */
    private long fsize;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getFsize() {
        return fsize;
    }

    public void setFsize(long fsize) {
        this.fsize = fsize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFknr() {
        return fknr;
    }

    public void setFknr(String fknr) {
        this.fknr = fknr;
    }

    public String getZtbh() {
        return ztbh;
    }

    public void setZtbh(String ztbh) {
        this.ztbh = ztbh;
    }
}
