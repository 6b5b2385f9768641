/*
 * Reply holding a list of DataBean rows, each with tid, entranceid, description_ and
 * task_create_time strings read through getters.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class WfdbResponse extends BaseResponse {
    private List<DataBean> data;

    /**
     * Returns null, not an empty list, when the reply carries no data key.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tid;
        private String entranceid;
        private String description_;
        private String task_create_time;

        public String getTid() {
            return tid;
        }

        public String getEntranceid() {
            return entranceid;
        }

        public String getDescription_() {
            return description_;
        }

        public String getTask_create_time() {
            return task_create_time;
        }
    }
}
