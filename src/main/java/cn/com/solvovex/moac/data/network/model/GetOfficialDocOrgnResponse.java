/*
 * Reply listing Swdw entries of five raw strings: dwmc, jsr, jssj, bjsj and sfbj_content.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class GetOfficialDocOrgnResponse extends BaseResponse {
    private List<Swdw> data;

    public List<Swdw> getData() {
        return data;
    }

    public static class Swdw {
        private String dwmc;
        private String jsr;
        private String jssj;
        private String bjsj;
        private String sfbj_content;

        public String getDwmc() {
            return dwmc;
        }

        public String getJsr() {
            return jsr;
        }

        public String getJssj() {
            return jssj;
        }

        public String getBjsj() {
            return bjsj;
        }

        /**
         * Returns sfbj_content as the text received, without mapping it to a flag.
         */
        public String getSfbj_content() {
            return sfbj_content;
        }
    }
}
