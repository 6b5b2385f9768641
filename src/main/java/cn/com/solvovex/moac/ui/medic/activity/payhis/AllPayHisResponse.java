package cn.com.solvovex.moac.ui.medic.activity.payhis;

import cn.com.solvovex.moac.data.network.model.BaseResponse;

/**
 * Answer of a payment history query. data is kept as plain JSON values (maps and lists) because
 * its shape depends on the category; the presenter re-serialises it for PayHisBean.
 */
public class AllPayHisResponse extends BaseResponse {
    private Object data;

    public Object getData() {
        return data;
    }
}
