/*
 * Holds one record's string fields through getters and setters, together with a list of DatailBean
 * entries and a boolean checked flag. Nothing in the class links fields to each other, so, for
 * example, sxjson and sxjsonList are set and read independently.
 */
package cn.com.solvovex.moac.ui.jntask.entity;

import cn.com.solvovex.moac.base.JavaBean;

import java.util.ArrayList;
import java.util.List;

public class JnTask extends JavaBean {

    /**
     * Fields in this first group have no initializer and read null until set, which callers
     * comparing or displaying them must allow for.
     */
    private String rwbh;
    private String rwbt;
    private String rwjd;
    private String zhl;
    private String rwzdsj;
    private String rwcjr;
    private String rwcjrxm;
    private String sjrwbh;
    private String rwfzr;
    private String yqwcsj;
    private String rwfzrxm;
    private String rwapsj;
    private String fzdwbh;
    private String yqflag;
    private String jddwmc;
    private String cjdwmc;
    private String jddwbh;
    private String cjdwbh;
    private String sfcq;
    private String sfzh;
    private String rwztcontent;
    private String rwztcontentwithpriority;

    /**
     * Fields from here on start as empty strings or an empty list, so a new instance returns "" or
     * an empty list from their getters instead of null.
     */
    private String hysj = "";
    private String hymc = "";
    private String sxjson = "";
    /**
     * Starts as an empty ArrayList owned by this instance. setSxjsonList replaces the reference
     * outright, and nothing fills it from the sxjson string.
     */
    private List<DatailBean> sxjsonList = new ArrayList<>();
    /**
     * Defaults to false; only setChecked changes it.
     */
    private boolean checked = false;
    private String lwsj = "";
    private String wjbt = "";
    private String psyj = "";
    private String fzdwmc = "";
    private String rwzt = "";
    private String dbqx = "";
    private String blqk = "";
    private String qywcsj = "";

    /**
     * Returns "" on a new instance because rwzt is initialized.
     */
    public String getRwzt() {
        return rwzt;
    }

    public void setRwzt(String rwzt) {
        this.rwzt = rwzt;
    }

    /**
     * Returns null on a new instance, unlike getRwzt above, whose field starts as an empty string.
     */
    public String getRwztcontentwithpriority() {
        return rwztcontentwithpriority;
    }

    public void setRwztcontentwithpriority(String rwztcontentwithpriority) {
        this.rwztcontentwithpriority = rwztcontentwithpriority;
    }

    public String getHysj() {
        return hysj;
    }

    public void setHysj(String hysj) {
        this.hysj = hysj;
    }

    public String getHymc() {
        return hymc;
    }

    public void setHymc(String hymc) {
        this.hymc = hymc;
    }

    /**
     * Returns the raw string only; this class never parses it into sxjsonList.
     */
    public String getSxjson() {
        return sxjson;
    }

    public void setSxjson(String sxjson) {
        this.sxjson = sxjson;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean's
     * list.
     */
    public List<DatailBean> getSxjsonList() {
        return sxjsonList;
    }

    /**
     * Stores the given reference with no copy, so later changes by the caller show through;
     * passing null makes getSxjsonList return null.
     */
    public void setSxjsonList(List<DatailBean> sxjsonList) {
        this.sxjsonList = sxjsonList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLwsj() {
        return lwsj;
    }

    public void setLwsj(String lwsj) {
        this.lwsj = lwsj;
    }

    public String getWjbt() {
        return wjbt;
    }

    public void setWjbt(String wjbt) {
        this.wjbt = wjbt;
    }

    public String getPsyj() {
        return psyj;
    }

    public void setPsyj(String psyj) {
        this.psyj = psyj;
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

    /**
     * qywcsj defaults to an empty string, while the similarly named yqwcsj defaults to null; they
     * are separate fields.
     */
    public String getQywcsj() {
        return qywcsj;
    }

    public void setQywcsj(String qywcsj) {
        this.qywcsj = qywcsj;
    }

    /**
     * sfzh, like the other fields declared without an initializer, reads null until set.
     */
    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getRwztcontent() {
        return rwztcontent;
    }

    public void setRwztcontent(String rwztcontent) {
        this.rwztcontent = rwztcontent;
    }

    public String getZhl() {
        return zhl;
    }

    public void setZhl(String zhl) {
        this.zhl = zhl;
    }

    public String getCjdwbh() {
        return cjdwbh;
    }

    public void setCjdwbh(String cjdwbh) {
        this.cjdwbh = cjdwbh;
    }

    public String getYqwcsj() {
        return yqwcsj;
    }

    public void setYqwcsj(String yqwcsj) {
        this.yqwcsj = yqwcsj;
    }

    public String getCjdwmc() {
        return cjdwmc;
    }

    public void setCjdwmc(String cjdwmc) {
        this.cjdwmc = cjdwmc;
    }

    public String getRwapsj() {
        return rwapsj;
    }

    public void setRwapsj(String rwapsj) {
        this.rwapsj = rwapsj;
    }

    public String getSfcq() {
        return sfcq;
    }

    public void setSfcq(String sfcq) {
        this.sfcq = sfcq;
    }

    public String getRwfzr() {
        return rwfzr;
    }

    public void setRwfzr(String rwfzr) {
        this.rwfzr = rwfzr;
    }

    public String getRwjd() {
        return rwjd;
    }

    public void setRwjd(String rwjd) {
        this.rwjd = rwjd;
    }

    public String getRwbh() {
        return rwbh;
    }

    public void setRwbh(String rwbh) {
        this.rwbh = rwbh;
    }

    public String getSjrwbh() {
        return sjrwbh;
    }

    public void setSjrwbh(String sjrwbh) {
        this.sjrwbh = sjrwbh;
    }

    public String getFzdwbh() {
        return fzdwbh;
    }

    public void setFzdwbh(String fzdwbh) {
        this.fzdwbh = fzdwbh;
    }

    /**
     * row is declared here among the accessors but behaves like the other uninitialized fields,
     * reading null until set.
     */
    private String row;

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getJddwbh() {
        return jddwbh;
    }

    public void setJddwbh(String jddwbh) {
        this.jddwbh = jddwbh;
    }

    public String getRwbt() {
        return rwbt;
    }

    public void setRwbt(String rwbt) {
        this.rwbt = rwbt;
    }

    public String getRwzdsj() {
        return rwzdsj;
    }

    public void setRwzdsj(String rwzdsj) {
        this.rwzdsj = rwzdsj;
    }

    public String getRwcjrxm() {
        return rwcjrxm;
    }

    public void setRwcjrxm(String rwcjrxm) {
        this.rwcjrxm = rwcjrxm;
    }

    public String getRwfzrxm() {
        return rwfzrxm;
    }

    public void setRwfzrxm(String rwfzrxm) {
        this.rwfzrxm = rwfzrxm;
    }

    public String getYqflag() {
        return yqflag;
    }

    public void setYqflag(String yqflag) {
        this.yqflag = yqflag;
    }

    public String getJddwmc() {
        return jddwmc;
    }

    public void setJddwmc(String jddwmc) {
        this.jddwmc = jddwmc;
    }

    /**
     * fzdwmc starts as an empty string, so this getter returns null only if null was passed to
     * setFzdwmc.
     */
    public String getFzdwmc() {
        return fzdwmc;
    }

    public void setFzdwmc(String fzdwmc) {
        this.fzdwmc = fzdwmc;
    }

    public String getRwcjr() {
        return rwcjr;
    }

    public void setRwcjr(String rwcjr) {
        this.rwcjr = rwcjr;
    }
}
