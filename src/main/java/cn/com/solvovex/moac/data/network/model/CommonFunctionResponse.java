/*
 * Wraps a list of CommonFunction entries; getData is null until data is set.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.CommonFunction;

import java.util.List;

public class CommonFunctionResponse extends BaseResponse {
    private List<CommonFunction> data;

    public List<CommonFunction> getData() {
        return data;
    }
}
