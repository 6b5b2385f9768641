/*
 * Wraps a list of leave periods, each with three text fields read through plain getters; getData
 * is null until data is set from outside.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class AnnualLeaveResponse extends BaseResponse {
    private List<AnnualLeaveData> data;

    public List<AnnualLeaveData> getData() {
        return data;
    }

    public static class AnnualLeaveData {
        private String qsrq;
        private String zzrq;
        private String xjts_content;

        public String getQsrq() {
            return qsrq;
        }

        public String getZzrq() {
            return zzrq;
        }

        public String getXjts_content() {
            return xjts_content;
        }
    }
}
