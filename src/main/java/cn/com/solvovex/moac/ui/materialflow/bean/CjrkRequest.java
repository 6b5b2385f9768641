package cn.com.solvovex.moac.ui.materialflow.bean;

import cn.com.solvovex.moac.data.network.model.BaseRequest;

/**
 * Form of SmartGS doZccjrk and saveSpclrk: the scanned file (sxbllsh) and the storage place (wzlsh).
 */
public class CjrkRequest extends BaseRequest {
    private String sxbllsh;
    private String wzlsh;

    public String getSxbllsh() {
        return sxbllsh;
    }

    public void setSxbllsh(String sxbllsh) {
        this.sxbllsh = sxbllsh;
    }

    public String getWzlsh() {
        return wzlsh;
    }

    public void setWzlsh(String wzlsh) {
        this.wzlsh = wzlsh;
    }
}
