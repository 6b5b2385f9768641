package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class TodoListByPdidResponse extends BaseResponse {
    private List<TodoDetail> list;

    /**
     * Returns the list as parsed, null when the key was absent; unlike WFQueryResponse.getData
     * there is no empty-list fallback, so callers check before iterating.
     */
    public List<TodoDetail> getList() {
        return list;
    }

    public static class TodoDetail {
        private String tid;
        private String appid;
        private String appname;
        private String entranceid;
        private String tlabel;
        private String tlsj;
        private String task_create_time;
        /**
         * A primitive, so a missing key reads as false rather than null, while canunclaimtask
         * stays a string that can be null.
         */
        private boolean isassigned;
        private String canunclaimtask;
        private String new_m_url;
        private String sfzhm;
        private String lsh;

        public String getTid() {
            return tid;
        }

        public String getAppid() {
            return appid;
        }

        public String getAppname() {
            return appname;
        }

        public String getEntranceid() {
            return entranceid;
        }

        public String getTlabel() {
            return tlabel;
        }

        public String getTlsj() {
            return tlsj;
        }

        public String getTask_create_time() {
            return task_create_time;
        }

        public boolean getIsassigned() {
            return isassigned;
        }

        public String getCanunclaimtask() {
            return canunclaimtask;
        }

        public String getNew_m_url() {
            return new_m_url;
        }

        public String getSfzhm() {
            return sfzhm;
        }

        public String getLsh() {
            return lsh;
        }
    }
}
