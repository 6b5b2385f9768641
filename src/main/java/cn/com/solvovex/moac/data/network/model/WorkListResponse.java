/*
 * Reply carrying a list of Work rows, null when absent.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Work;

import java.util.List;

public class WorkListResponse extends BaseResponse {

    private List<Work> data;

    public List<Work> getData() {
        return data;
    }
}
