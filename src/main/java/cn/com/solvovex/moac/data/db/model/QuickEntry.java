/*
 * greenDAO entity for one quick-entry function; it has the same fields as Function except segid,
 * and DbHelper.saveQuickEntries replaces the whole stored set while getQuickEntries reads it back.
 */
package cn.com.solvovex.moac.data.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A function shown in the quick-entry dialog (uiConfig.quickEntries), stored locally.
 */
@Entity
public class QuickEntry {
    /**
     * Stays null until insert, when the database assigns an autoincremented key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String fnid;
    private String fnname;
    private int sxh;
    private String appid;
    private String pdid;

    public QuickEntry(Long id, String fnid, String fnname, int sxh, String appid, String pdid) {
        this.id = id;
        this.fnid = fnid;
        this.fnname = fnname;
        this.sxh = sxh;
        this.appid = appid;
        this.pdid = pdid;
    }

    /**
     * Required by greenDAO; the strings start null and sxh at 0.
     */
    public QuickEntry() {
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
