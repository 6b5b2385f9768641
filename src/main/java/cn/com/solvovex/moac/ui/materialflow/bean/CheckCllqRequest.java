package cn.com.solvovex.moac.ui.materialflow.bean;

import cn.com.solvovex.moac.data.network.model.BaseRequest;

/**
 * Form of SmartGS checkCllq: tm is the scanned material code.
 */
public class CheckCllqRequest extends BaseRequest {
    private String tm;

    public CheckCllqRequest(String tm) {
        this.tm = tm;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }
}
