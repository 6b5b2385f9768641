package cn.com.solvovex.moac.data.db.model;

/**
 * A work item of qWorkList: appid, entranceid and tid open it as a to-do; tlabel is its title and
 * tlsj its time.
 */
public class Work {
    private String tid;
    private String appid;
    private String appname;
    private String entranceid;
    private String tlabel;
    private String tlsj;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getEntranceid() {
        return entranceid;
    }

    public void setEntranceid(String entranceid) {
        this.entranceid = entranceid;
    }

    public String getTlabel() {
        return tlabel;
    }

    public void setTlabel(String tlabel) {
        this.tlabel = tlabel;
    }

    public String getTlsj() {
        return tlsj;
    }

    public void setTlsj(String tlsj) {
        this.tlsj = tlsj;
    }
}
