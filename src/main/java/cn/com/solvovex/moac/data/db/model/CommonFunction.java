/*
 * Locally stored common function: a greenDAO entity whose rows DbHelper.saveCommonFunctions
 * replaces as a whole set and getCommonFunctions reads back.
 */
package cn.com.solvovex.moac.data.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A commonly used function of the user (the data list of qCommonUseFunctions), stored locally.
 */
@Entity
public class CommonFunction {
    /**
     * Null until inserted, when the database assigns an autoincremented key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String fnid;
    private String fnname;
    /**
     * A primitive int, so an entry built with the no-argument constructor holds 0 here.
     */
    private int sxh;

    /**
     * Used by greenDAO to rebuild a row; give null as id for a new entry.
     */
    public CommonFunction(Long id, String fnid, String fnname, int sxh) {
        this.id = id;
        this.fnid = fnid;
        this.fnname = fnname;
        this.sxh = sxh;
    }

    public CommonFunction() {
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
}
