/*
 * Reply carrying TaskInfo rows inside data.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我创建的任务响应
 */
public class GetTaskListCreatedByMeResponse extends BaseResponse {

    private TaskListCreatedByMe data;

    /**
     * Returns an empty list if data or its list is absent; otherwise the response's own list.
     */
    public List<TaskInfo> getList() {
        if (data == null || data.getList() == null) {
            return new ArrayList<>();
        }
        return data.getList();
    }

    public static class TaskListCreatedByMe {
        private List<TaskInfo> ds;

        private List<TaskInfo> getList() {
            return ds;
        }

    }
}
