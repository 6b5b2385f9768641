package cn.com.solvovex.moac.data.db.model;

/**
 * A monitor entry of loadMonitorConfig. fnid picks the icon (resId, set by MonitorPresenter).
 */
public class MonitorItem {
    private String fnid;
    private String fnname;
    private int resId;

    public String getFnid() {
        return fnid;
    }

    public void setFnid(String fnid) {
        this.fnid = fnid;
    }

    public String getFnname() {
        return fnname;
    }

    public void setFnname(String fnname) {
        this.fnname = fnname;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
