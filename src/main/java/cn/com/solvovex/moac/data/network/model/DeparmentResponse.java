/*
 * Reply whose data wraps a list of organisations, each an orgname and orgno pair.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class DeparmentResponse extends BaseResponse {
    private DataBean data;

    /**
     * Returns null when data was never set, so check it before calling getNsjgds on the result.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NsjgdsBean> nsjgds;

        public List<NsjgdsBean> getNsjgds() {
            return nsjgds;
        }

        public static class NsjgdsBean {
            private String orgname;
            private String orgno;

            public String getOrgname() {
                return orgname;
            }

            public String getOrgno() {
                return orgno;
            }
        }
    }
}
