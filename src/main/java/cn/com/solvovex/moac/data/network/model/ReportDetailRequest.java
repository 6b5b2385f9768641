/*
 * Request body of fourteen string fields with plain getters and setters and no constructor, so
 * every field starts as null until a setter fills it. Nothing here checks or converts the values;
 * each one travels as whatever text the caller sets.
 */
package cn.com.solvovex.moac.data.network.model;

public class ReportDetailRequest extends BaseRequest {
    private String jgtxbh;//机关填写版本号(编报单元)

    /**
     * No field has a default, so one that is never set stays null, and how that null is sent
     * depends on the serializer the caller uses.
     */
    private String ljlgrs;
    private String mqlgrs;
    private String dtxzlgrs;
    private String dtjclgrs;
    private String bbdybh;//版本单元编号
    private String lcclsl;
    /**
     * lcclsl, lcclsl_hb and lcclsl_wh are separate fields; no code here keeps them in step, so
     * setting one leaves the other two as they were.
     */
    private String lcclsl_hb;
    private String lcclsl_wh;
    private String jctwrs;
    private String qfcls;
    private String lgrs;
    private String lgrytwzt;
    private String bz;

    public String getJgtxbh() {
        return jgtxbh;
    }

    /**
     * Plain setter with no check; each setter in this class replaces only its own field.
     */
    public void setJgtxbh(String jgtxbh) {
        this.jgtxbh = jgtxbh;
    }

    public String getLjlgrs() {
        return ljlgrs;
    }

    public void setLjlgrs(String ljlgrs) {
        this.ljlgrs = ljlgrs;
    }

    public String getMqlgrs() {
        return mqlgrs;
    }

    public void setMqlgrs(String mqlgrs) {
        this.mqlgrs = mqlgrs;
    }

    public String getDtxzlgrs() {
        return dtxzlgrs;
    }

    public void setDtxzlgrs(String dtxzlgrs) {
        this.dtxzlgrs = dtxzlgrs;
    }

    public String getDtjclgrs() {
        return dtjclgrs;
    }

    public void setDtjclgrs(String dtjclgrs) {
        this.dtjclgrs = dtjclgrs;
    }

    public String getBbdybh() {
        return bbdybh;
    }

    public void setBbdybh(String bbdybh) {
        this.bbdybh = bbdybh;
    }

    public String getLcclsl() {
        return lcclsl;
    }

    public void setLcclsl(String lcclsl) {
        this.lcclsl = lcclsl;
    }

    public String getLcclsl_hb() {
        return lcclsl_hb;
    }

    public void setLcclsl_hb(String lcclsl_hb) {
        this.lcclsl_hb = lcclsl_hb;
    }

    public String getLcclsl_wh() {
        return lcclsl_wh;
    }

    public void setLcclsl_wh(String lcclsl_wh) {
        this.lcclsl_wh = lcclsl_wh;
    }

    public String getJctwrs() {
        return jctwrs;
    }

    public void setJctwrs(String jctwrs) {
        this.jctwrs = jctwrs;
    }

    public String getQfcls() {
        return qfcls;
    }

    public void setQfcls(String qfcls) {
        this.qfcls = qfcls;
    }

    public String getLgrs() {
        return lgrs;
    }

    public void setLgrs(String lgrs) {
        this.lgrs = lgrs;
    }

    public String getLgrytwzt() {
        return lgrytwzt;
    }

    public void setLgrytwzt(String lgrytwzt) {
        this.lgrytwzt = lgrytwzt;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
