/*
 * Plain mutable bean for one entry of the report list, holding one private String per field with a
 * getter and setter each and no logic or validation. ReportResponse.ReportList carries a list of
 * these, and ReportAdapter reads six of the fields to draw a row; the other fields are only
 * stored.
 */
package cn.com.solvovex.moac.ui.epidemic.entity;

public class Report {
    /**
     * Shown after one of two location labels in a list row, chosen by bbdybh.
     */
    private String tbdw;
    private String bblx;
    private String tbq;
    private String jgtxbh;
    private String tbr;
    private String jgid;
    private String bbslbh;
    private String sfqy;
    private String kqtbsj;
    /**
     * Should be null, empty or in the yyyyMMddHHmmss pattern, because the adapter passes that
     * pattern to DateUtils.format as the source pattern when reformatting it.
     */
    private String tbsj;
    /**
     * The adapter compares this to the exact string jngx_yqsb_lcqk; any other value, null
     * included, takes the second label.
     */
    private String bbdybh;
    private String qsrq;
    private String syjglx;
    /**
     * Set as the row title text without change.
     */
    private String bbmc;
    /**
     * Only the exact value 01 gives the red badge in the list; every other value, null included,
     * gives the green one.
     */
    private String zt;
    private String sctjsj;
    private String jzrq;

    public String getTbdw() {
        return tbdw;
    }

    public void setTbdw(String tbdw) {
        this.tbdw = tbdw;
    }

    public String getBblx() {
        return bblx;
    }

    public void setBblx(String bblx) {
        this.bblx = bblx;
    }

    public String getTbq() {
        return tbq;
    }

    public void setTbq(String tbq) {
        this.tbq = tbq;
    }

    public String getJgtxbh() {
        return jgtxbh;
    }

    public void setJgtxbh(String jgtxbh) {
        this.jgtxbh = jgtxbh;
    }

    public String getTbr() {
        return tbr;
    }

    public void setTbr(String tbr) {
        this.tbr = tbr;
    }

    public String getJgid() {
        return jgid;
    }

    public void setJgid(String jgid) {
        this.jgid = jgid;
    }

    public String getBbslbh() {
        return bbslbh;
    }

    public void setBbslbh(String bbslbh) {
        this.bbslbh = bbslbh;
    }

    public String getSfqy() {
        return sfqy;
    }

    public void setSfqy(String sfqy) {
        this.sfqy = sfqy;
    }

    public String getKqtbsj() {
        return kqtbsj;
    }

    public void setKqtbsj(String kqtbsj) {
        this.kqtbsj = kqtbsj;
    }

    public String getTbsj() {
        return tbsj;
    }

    public void setTbsj(String tbsj) {
        this.tbsj = tbsj;
    }

    public String getBbdybh() {
        return bbdybh;
    }

    public void setBbdybh(String bbdybh) {
        this.bbdybh = bbdybh;
    }

    public String getQsrq() {
        return qsrq;
    }

    public void setQsrq(String qsrq) {
        this.qsrq = qsrq;
    }

    public String getSyjglx() {
        return syjglx;
    }

    public void setSyjglx(String syjglx) {
        this.syjglx = syjglx;
    }

    public String getBbmc() {
        return bbmc;
    }

    public void setBbmc(String bbmc) {
        this.bbmc = bbmc;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getSctjsj() {
        return sctjsj;
    }

    public void setSctjsj(String sctjsj) {
        this.sctjsj = sctjsj;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }
}
