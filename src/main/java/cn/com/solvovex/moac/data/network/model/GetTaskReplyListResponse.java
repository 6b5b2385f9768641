/*
 * Reply carrying TaskReply rows inside data.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.TaskReply;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务回复列表响应
 */
public class GetTaskReplyListResponse extends BaseResponse {

    private TaskReplyList data;

    /**
     * Gives an empty list when data or its list is missing, never null.
     */
    public List<TaskReply> getList() {
        if (data == null || data.getList() == null) {
            return new ArrayList<>();
        }
        return data.getList();
    }

    public static class TaskReplyList {
        private List<TaskReply> ds;

        private List<TaskReply> getList() {
            return ds;
        }

    }
}
