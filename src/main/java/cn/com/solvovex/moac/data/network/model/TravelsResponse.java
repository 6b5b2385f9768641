/*
 * Reply holding a list of TravelsData records, each a set of strings read through getters; the
 * list is null when absent, with no empty-list fallback.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class TravelsResponse extends BaseResponse {
    private List<TravelsData> data;

    public List<TravelsData> getData() {
        return data;
    }

    /**
     * No field is parsed or converted here; qsrq, zzrq, qssj and jhjssj come back exactly as
     * received.
     */
    public static class TravelsData {
        private String ccsqlsh;
        private String ccd;
        private String qsrq;
        private String zzrq;
        private String qssj;
        private String jhjssj;
        private String xjts_content;

        public String getCcsqlsh() {
            return ccsqlsh;
        }

        public String getCcd() {
            return ccd;
        }

        public String getQsrq() {
            return qsrq;
        }

        public String getZzrq() {
            return zzrq;
        }

        public String getQssj() {
            return qssj;
        }

        public String getJhjssj() {
            return jhjssj;
        }

        public String getXjts_content() {
            return xjts_content;
        }
    }
}
