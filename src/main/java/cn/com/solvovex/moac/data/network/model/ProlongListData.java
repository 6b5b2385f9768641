/*
 * Plain holder for a ds list of VacationItemResponse; unlike the replies it extends no
 * BaseResponse.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ProlongListData {
    private List<VacationItemResponse> ds;

    public List<VacationItemResponse> getDs() {
        return ds;
    }
}
