/*
 * Wraps one ClockConfig as data; getData is null until it is set from outside.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.ClockConfig;

public class ClockConfigResponse extends BaseResponse {
    private ClockConfig data;

    public ClockConfig getData() {
        return data;
    }
}
