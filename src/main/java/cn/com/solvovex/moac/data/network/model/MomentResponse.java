/*
 * Models a page of moments under data.ds and exposes it only through getList, which covers a
 * missing data or ds.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.im.enity.Moment;

import java.util.ArrayList;
import java.util.List;

public class MomentResponse extends BaseResponse {
    private MomentList data;

    /**
     * One page of moments (data.ds), newest first; never null.
     */
    public List<Moment> getList() {
        if (data != null && data.ds != null) {
            return data.ds;
        }
        // A new empty list on each such call, so adding to it does not change this response.
        return new ArrayList<>();
    }

    public static class MomentList {
        private List<Moment> ds;
    }
}
