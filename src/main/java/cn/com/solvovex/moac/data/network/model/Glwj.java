/*
 * Plain JavaBean subclass with two string fields, glywbh and wjbt, each with a matching getter and
 * setter and no other logic.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.base.JavaBean;

public class Glwj extends JavaBean {
    private String glywbh;
    private String wjbt;

    public String getGlywbh() {
        return glywbh;
    }

    public void setGlywbh(String glywbh) {
        this.glywbh = glywbh;
    }

    public String getWjbt() {
        return wjbt;
    }

    public void setWjbt(String wjbt) {
        this.wjbt = wjbt;
    }
}
