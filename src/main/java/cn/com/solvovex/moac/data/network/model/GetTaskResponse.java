/*
 * Reply holding a list of Task records in data, null if never set.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Task;

import java.util.List;

public class GetTaskResponse extends BaseResponse {
    private List<Task> data;

    public List<Task> getData() {
        return data;
    }
}
