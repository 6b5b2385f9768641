/*
 * Models one document reply: data pairs a Gwinfo block of text fields with a Zwfj list of files.
 * Every field is text, including the size, so any numeric use needs parsing by the caller.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class OfficialDocInfoResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Gwinfo gwinfo;
        /**
         * Null when the reply has no files, so callers should check before iterating.
         */
        private List<Zwfj> zwfj;

        public Gwinfo getGwinfo() {
            return gwinfo;
        }

        public List<Zwfj> getZwfj() {
            return zwfj;
        }

        /**
         * Flat group of ten text fields with getters only; none is parsed or checked, so any of
         * them may be null.
         */
        public static class Gwinfo {
            private String bt;
            private String bz;
            private String wh;
            private String gwlx_content;
            private String jjcd_content;
            private String mj_content;
            private String ngdwmc;
            private String ngrxm;
            private String zsdwmc;
            private String csdwmc;

            public String getBt() {
                return bt;
            }

            public String getBz() {
                return bz;
            }

            public String getWh() {
                return wh;
            }

            public String getGwlx_content() {
                return gwlx_content;
            }

            public String getJjcd_content() {
                return jjcd_content;
            }

            public String getMj_content() {
                return mj_content;
            }

            public String getNgdwmc() {
                return ngdwmc;
            }

            public String getNgrxm() {
                return ngrxm;
            }

            public String getZsdwmc() {
                return zsdwmc;
            }

            public String getCsdwmc() {
                return csdwmc;
            }
        }

        public static class Zwfj {
            private String wjmc;
            /**
             * Kept as text here, unlike ProjectDetailJzFjData, which offers a parsed double; parse
             * it yourself if you need a number.
             */
            private String fsize;
            private String url;

            public String getWjmc() {
                return wjmc;
            }

            public String getFsize() {
                return fsize;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
