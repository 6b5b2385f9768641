package cn.com.solvovex.moac.data.db.model;

/**
 * A message of task/queryMyMsgList (data.ds): bt is the title, nr the text, fssj the time sent and
 * sfyd whether it was read.
 */
public class NewsItem {
    private String xxid;
    private String bt;
    private String nr;
    private String fssj;
    private String sfyd;

    public String getXxid() {
        return xxid;
    }

    public void setXxid(String xxid) {
        this.xxid = xxid;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getFssj() {
        return fssj;
    }

    public void setFssj(String fssj) {
        this.fssj = fssj;
    }

    public String getSfyd() {
        return sfyd;
    }

    public void setSfyd(String sfyd) {
        this.sfyd = sfyd;
    }
}
