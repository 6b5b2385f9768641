/*
 * greenDAO entity for one grid function of a segment; DbHelper.saveFunction replaces the whole
 * stored set, getFunction and getFunctions read functions back for a given segment id, and segid
 * is the field in this entity that carries a segment id.
 */
package cn.com.solvovex.moac.data.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * A function (grid icon) of a segment, as uiConfig.functionList sends it. fnid selects the
 * registered FunctionTemp in FunctionRegister; appid and pdid name the workflow it opens.
 */
@Entity
public class Function {
    /**
     * Null for an unsaved function; the database assigns the key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String fnid;
    private String segid;
    private String fnname;
    private int sxh;
    private String appid;
    private String pdid;

    @Keep
    public Function(String fnid, String segid, String fnname, int sxh, String appid, String pdid) {
        this.fnid = fnid;
        this.segid = segid;
        this.fnname = fnname;
        this.sxh = sxh;
        this.appid = appid;
        this.pdid = pdid;
    }

    /**
     * Full constructor that greenDAO calls when it loads a row, id included.
     */
    public Function(Long id, String fnid, String segid, String fnname, int sxh, String appid, String pdid) {
        this.id = id;
        this.fnid = fnid;
        this.segid = segid;
        this.fnname = fnname;
        this.sxh = sxh;
        this.appid = appid;
        this.pdid = pdid;
    }

    /**
     * Needed by greenDAO; all strings start null and sxh at 0.
     */
    public Function() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFnid() {
        return this.fnid;
    }

    public void setFnid(String fnid) {
        this.fnid = fnid;
    }

    public String getSegid() {
        return this.segid;
    }

    public void setSegid(String segid) {
        this.segid = segid;
    }

    public String getFnname() {
        return this.fnname;
    }

    public void setFnname(String fnname) {
        this.fnname = fnname;
    }

    public int getSxh() {
        return this.sxh;
    }

    public void setSxh(int sxh) {
        this.sxh = sxh;
    }

    public String getAppid() {
        return this.appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPdid() {
        return this.pdid;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }
}
