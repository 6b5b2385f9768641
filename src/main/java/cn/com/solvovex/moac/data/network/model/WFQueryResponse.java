package cn.com.solvovex.moac.data.network.model;

import java.util.ArrayList;
import java.util.List;

public class WFQueryResponse extends BaseResponse {
    private List<WFQueryData> data;

    /**
     * One page of the user's workflows of the queried type; never null.
     */
    public List<WFQueryData> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    /**
     * One workflow: its title, the process it runs in, when it started and ended, and its state.
     */
    public static class WFQueryData {
        private String piid;
        private String title;
        private String pdlabel;
        private String kssj;
        private String jssj;
        private String zt;

        public String getPiid() {
            return piid;
        }

        public String getTitle() {
            return title;
        }

        public String getPdlabel() {
            return pdlabel;
        }

        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public String getZt() {
            return zt;
        }
    }
}
