package cn.com.solvovex.moac.data.db.model;

/**
 * A vehicle (businessQuery/queryCarList data.ds): clbh identifies it, cph is the plate number, cx
 * the model, zws the seats and zt the state.
 */
public class CarInfo {
    private String clbh;
    private String cph;
    private String cx;
    private String zws;
    private String zt;

    public String getClbh() {
        return clbh;
    }

    public void setClbh(String clbh) {
        this.clbh = clbh;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getCx() {
        return cx;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public String getZws() {
        return zws;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
