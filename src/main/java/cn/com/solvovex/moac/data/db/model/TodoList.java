package cn.com.solvovex.moac.data.db.model;

import cn.com.solvovex.moac.data.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class TodoList extends BaseResponse {
    private TodoListBean data;

    /**
     * Never returns null. If data or its pdds list is absent, a new empty list comes back, so
     * callers can iterate without checks. Otherwise the stored list itself is returned, so changes
     * to it change this response.
     */
    public List<ToDo> getTodoList() {
        if (data == null || data.pdds == null) {
            return new ArrayList<>();
        }
        return data.pdds;
    }

    @Override
    public String toString() {
        return "TodoList{" +
                "data=" + data +
                '}';
    }

    /**
     * Private and static, so its contents are reachable only through getTodoList and toString.
     */
    private static class TodoListBean {
        List<ToDo> pdds;

        @Override
        public String toString() {
            return "TodoListBean{" +
                    "pdds=" + pdds +
                    '}';
        }
    }

    public static class ToDo {
        String appid;
        String pdid;
        String pdlabel;
        int countsum;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPdid() {
            return pdid;
        }

        public void setPdid(String pdid) {
            this.pdid = pdid;
        }

        public String getPdlabel() {
            return pdlabel;
        }

        public void setPdlabel(String pdlabel) {
            this.pdlabel = pdlabel;
        }

        public int getCountsum() {
            return countsum;
        }

        public void setCountsum(int countsum) {
            this.countsum = countsum;
        }

        @Override
        public String toString() {
            return "ToDo{" +
                    "appid='" + appid + '\'' +
                    ", pdid='" + pdid + '\'' +
                    ", pdlabel='" + pdlabel + '\'' +
                    ", countsum='" + countsum + '\'' +
                    '}';
        }
    }
}
