/*
 * Response model for the detail request: the base response fields plus data, which wraps a list of
 * ReportDetail records under vds. ReportDetailActivity takes only the first record and copies its
 * values into its edit fields. It skips the copy when data or the list is null or empty. Every
 * value, counts included, is a String, so text shows exactly as received and nothing is parsed as
 * a number.
 */
package cn.com.solvovex.moac.ui.epidemic.entity;

import cn.com.solvovex.moac.data.network.model.BaseResponse;

import java.util.List;

public class ReportDetailResponse extends BaseResponse {
    /**
     * Null when the payload has no data object; the activity checks this before reading vds.
     */
    private Vds data;

    public Vds getData() {
        return data;
    }

    public void setData(Vds data) {
        this.data = data;
    }

    public static class Vds {
        /**
         * May be null or empty; the activity reads only index 0 and ignores any further records.
         */
        private List<ReportDetail> vds;

        public List<ReportDetail> getVds() {
            return vds;
        }

        public void setVds(List<ReportDetail> vds) {
            this.vds = vds;
        }
    }

    public static class ReportDetail {
        /**
         * Not read by the activity, which takes bbdybh from its launching intent instead.
         */
        private String bbdybh;
        private String ljlgrs;
        private String mqlgrs;
        private String dtxzlgrs;
        private String dtjclgrs;
        /**
         * Also not read by the activity; the jgtxbh shown in its labels and sent in its requests
         * comes from the intent.
         */
        private String jgtxbh;
        private String jctwrs;
        private String lcclsl;
        /**
         * The underscore names appear in the accessors unchanged; the activity pairs each with its
         * own edit text.
         */
        private String lcclsl_hb;
        private String lcclsl_wh;
        private String qfcls;
        private String lgrs;
        private String lgrytwzt;
        private String bz;

        public String getBbdybh() {
            return bbdybh;
        }

        public void setBbdybh(String bbdybh) {
            this.bbdybh = bbdybh;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getDtjclgrs() {
            return dtjclgrs;
        }

        public void setDtjclgrs(String dtjclgrs) {
            this.dtjclgrs = dtjclgrs;
        }

        public String getDtxzlgrs() {
            return dtxzlgrs;
        }

        public void setDtxzlgrs(String dtxzlgrs) {
            this.dtxzlgrs = dtxzlgrs;
        }

        public String getJgtxbh() {
            return jgtxbh;
        }

        public void setJgtxbh(String jgtxbh) {
            this.jgtxbh = jgtxbh;
        }

        public String getLjlgrs() {
            return ljlgrs;
        }

        public void setLjlgrs(String ljlgrs) {
            this.ljlgrs = ljlgrs;
        }

        public String getMqlgrs() {
            return mqlgrs;
        }

        public void setMqlgrs(String mqlgrs) {
            this.mqlgrs = mqlgrs;
        }

        public String getJctwrs() {
            return jctwrs;
        }

        public void setJctwrs(String jctwrs) {
            this.jctwrs = jctwrs;
        }

        public String getLcclsl() {
            return lcclsl;
        }

        public void setLcclsl(String lcclsl) {
            this.lcclsl = lcclsl;
        }

        public String getLcclsl_hb() {
            return lcclsl_hb;
        }

        public void setLcclsl_hb(String lcclsl_hb) {
            this.lcclsl_hb = lcclsl_hb;
        }

        public String getLcclsl_wh() {
            return lcclsl_wh;
        }

        public void setLcclsl_wh(String lcclsl_wh) {
            this.lcclsl_wh = lcclsl_wh;
        }

        public String getQfcls() {
            return qfcls;
        }

        public void setQfcls(String qfcls) {
            this.qfcls = qfcls;
        }

        public String getLgrs() {
            return lgrs;
        }

        public void setLgrs(String lgrs) {
            this.lgrs = lgrs;
        }

        public String getLgrytwzt() {
            return lgrytwzt;
        }

        public void setLgrytwzt(String lgrytwzt) {
            this.lgrytwzt = lgrytwzt;
        }
    }
}
