package cn.com.solvovex.moac.ui.home.modules.danger;

import cn.com.solvovex.moac.data.network.model.BaseResponse;

/**
 * Answer of the risk detail request (common/risksInfo): the one risk hazard asked for by fxyhid.
 */
public class RiskInfoRes extends BaseResponse {
    private RisksRes.DataBean data;

    public RisksRes.DataBean getData() {
        return data;
    }

    public void setData(RisksRes.DataBean data) {
        this.data = data;
    }
}
