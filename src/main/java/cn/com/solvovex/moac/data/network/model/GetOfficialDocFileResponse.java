/*
 * Reply whose data holds two lists of the same Fj type, fjds and smjds.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class GetOfficialDocFileResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Fj> fjds;
        /**
         * Because both lists hold Fj, they can be shown together once setType gives each entry its
         * group label.
         */
        private List<Fj> smjds;

        public List<Fj> getFjds() {
            return fjds;
        }

        public List<Fj> getSmjds() {
            return smjds;
        }

        public static class Fj {
            private String wjmc;
            private String fsize;
            private String url;
            /**
             * Group label shown in the list (附件 or 领导签发扫描件), set on the client.
             */
            private String type;

            public String getWjmc() {
                return wjmc;
            }

            /**
             * fsize stays a raw string here, unlike DocumentFileResponse, which also offers a
             * parsed value.
             */
            public String getFsize() {
                return fsize;
            }

            public String getUrl() {
                return url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
