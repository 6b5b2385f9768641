/*
 * Pairs a rwlyxlbh string with a rwlyxlcontent string; TaskSourceRightAdapter shows rwlyxlcontent
 * as each row's title text.
 */
package cn.com.solvovex.moac.ui.jntask.entity;

import cn.com.solvovex.moac.base.JavaBean;

public class Rwlyxlb extends JavaBean {

    /**
     * Both fields read null until set.
     */
    private String rwlyxlbh;
    private String rwlyxlcontent;

    public String getRwlyxlbh() {
        return rwlyxlbh;
    }

    public void setRwlyxlbh(String rwlyxlbh) {
        this.rwlyxlbh = rwlyxlbh;
    }

    public String getRwlyxlcontent() {
        return rwlyxlcontent;
    }

    public void setRwlyxlcontent(String rwlyxlcontent) {
        this.rwlyxlcontent = rwlyxlcontent;
    }
}
