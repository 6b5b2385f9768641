/*
 * Holds two strings, rwcyz and rwcyzname, with plain accessors and no other logic; both read null
 * until set.
 */
package cn.com.solvovex.moac.ui.jntask.entity;

import cn.com.solvovex.moac.base.JavaBean;

public class Rwcyz extends JavaBean {
    private String rwcyz;
    private String rwcyzname;

    public String getRwcyz() {
        return rwcyz;
    }

    public void setRwcyz(String rwcyz) {
        this.rwcyz = rwcyz;
    }

    public String getRwcyzname() {
        return rwcyzname;
    }

    public void setRwcyzname(String rwcyzname) {
        this.rwcyzname = rwcyzname;
    }
}
