/*
 * Reply holding a list of DataBean rows with piid, eid, theme and kqsj; this DataBean is a
 * separate class from WfdbResponse.DataBean despite the shared name.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class WfzbResponse extends BaseResponse {
    private List<DataBean> data;

    /**
     * Null when no data key was present.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String piid;
        private String eid;
        private String theme;
        private String kqsj;

        public String getPiid() {
            return piid;
        }

        public String getEid() {
            return eid;
        }

        public String getTheme() {
            return theme;
        }

        public String getKqsj() {
            return kqsj;
        }
    }
}
