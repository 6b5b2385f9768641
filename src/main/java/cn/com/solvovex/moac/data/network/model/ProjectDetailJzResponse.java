package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ProjectDetailJzResponse extends BaseResponse {
    private Data data;

    /**
     * Null when data or jzds is absent.
     */
    public List<Jz> getJzList() {
        return data == null ? null : data.jzds;
    }

    private static class Data {
        private List<Jz> jzds;
    }

    /**
     * One progress entry: its number (rzbh), time, text, writer, attachment count and whether
     * the user may delete it ("1").
     */
    public static class Jz {
        private String rzbh;
        private String jzsj;
        private String jznr;
        private String txrxm;
        private String fjsl;
        private String sfksc;

        public String getRzbh() {
            return rzbh;
        }

        public String getJzsj() {
            return jzsj;
        }

        public String getJznr() {
            return jznr;
        }

        public String getTxrxm() {
            return txrxm;
        }

        public String getFjsl() {
            return fjsl;
        }

        public String getSfksc() {
            return sfksc;
        }
    }
}
