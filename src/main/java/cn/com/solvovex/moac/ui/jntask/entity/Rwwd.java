package cn.com.solvovex.moac.ui.jntask.entity;

/**
 * A task document (rwwdds): file name, download URL and size in bytes.
 */
public class Rwwd {
    private String wjmc;
    private String url;
    private long fsize;

    public String getWjmc() {
        return wjmc;
    }

    public void setWjmc(String wjmc) {
        this.wjmc = wjmc;
    }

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
}
