package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ProjectDetailZdxmjdResponse extends BaseResponse {
    private Data data;

    /**
     * Null when data or jdds is absent.
     */
    public List<Jd> getJdList() {
        return data == null ? null : data.jdds;
    }

    private static class Data {
        private List<Jd> jdds;
    }

    /**
     * One key milestone: name, planned date, actual date and state.
     */
    public static class Jd {
        private String jdmc;
        private String jhsj;
        private String sjsj;
        private String zt;

        public String getJdmc() {
            return jdmc;
        }

        public String getJhsj() {
            return jhsj;
        }

        public String getSjsj() {
            return sjsj;
        }

        public String getZt() {
            return zt;
        }
    }
}
