/*
 * Reply whose data holds sfhj plus three lists of SalaryItem: rds, vds and qtds.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class GetSalaryDetailResponse extends BaseResponse {
    private SalaryDetail data;

    public SalaryDetail getData() {
        return data;
    }

    public static class SalaryDetail {
        private String sfhj;
        /**
         * The three lists share the SalaryItem type, so one routine can render all of them. Each
         * is null if never set.
         */
        private List<SalaryItem> rds;
        private List<SalaryItem> vds;
        private List<SalaryItem> qtds;

        public String getSfhj() {
            return sfhj;
        }

        public List<SalaryItem> getRds() {
            return rds;
        }

        public List<SalaryItem> getVds() {
            return vds;
        }

        public List<SalaryItem> getQtds() {
            return qtds;
        }
    }

    /**
     * btmc: item name, je: amount.
     */
    public static class SalaryItem {
        private String btmc;
        private String je;

        public String getBtmc() {
            return btmc;
        }

        /**
         * je is a string, so any sum or comparison must parse it first; nothing here does.
         */
        public String getJe() {
            return je;
        }
    }
}
