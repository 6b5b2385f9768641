/*
 * Holds one response made of errorText, errorCode and a single DataBean that groups a XfjxxBean, a
 * BljlBean and a thyy String. Reading a nested value means walking getData, then getXfjxx or
 * getBljl, then a field. Each link is null until its setter is called, so every step needs a null
 * check. No getter here substitutes an empty string, and none of these classes implements
 * Serializable.
 */
package cn.com.solvovex.moac.ui.visit.bean;

public class PerHandleDelBean {

    private String errorText;
    private String errorCode;
    /**
     * Stays null until setData runs, which makes it the first null check in any chain through
     * getData.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * xfjxx, bljl and thyy are set independently, so any one of them can be null while the others
     * are filled.
     */
    public static class DataBean {

        private XfjxxBean xfjxx;
        private BljlBean bljl;
        private String thyy;
        /**
         * A plain String beside the two nested records; it is null unless setThyy was called.
         */
        public String getThyy() {
            return thyy;
        }

        public void setThyy(String thyy) {
            this.thyy = thyy;
        }

        /**
         * Returns the nested BljlBean itself, not a copy, so setters called on the result change
         * the record held here.
         */
        public BljlBean getBljl() {
            return bljl;
        }

        public void setBljl(BljlBean bljl) {
            this.bljl = bljl;
        }

        /**
         * Returns the nested XfjxxBean reference; callers must check it for null before reading
         * fields such as getXfrxm.
         */
        public XfjxxBean getXfjxx() {
            return xfjxx;
        }

        public void setXfjxx(XfjxxBean xfjxx) {
            this.xfjxx = xfjxx;
        }



        /**
         * Eleven String fields with plain accessors; each getter returns null for a field that was
         * never set.
         */
        public static class XfjxxBean {

            private String djdw;
            private String xxzz;
            private String sjhm;
            private String nrfl;
            private String slrxm;
            private String xbjzrq;
            private String slsj;
            private String wtsd;
            private String xfrxm;
            private String tszt;
            private String gkxx;

            public String getXfrxm() {
                return xfrxm;
            }

            public void setXfrxm(String xfrxm) {
                this.xfrxm = xfrxm;
            }
            public String getGkxx() {
                return gkxx;
            }

            public void setGkxx(String gkxx) {
                this.gkxx = gkxx;
            }

            public String getXbjzrq() {
                return xbjzrq;
            }

            public void setXbjzrq(String xbjzrq) {
                this.xbjzrq = xbjzrq;
            }
            public String getSlsj() {
                return slsj;
            }

            public void setSlsj(String slsj) {
                this.slsj = slsj;
            }

            public String getDjdw() {
                return djdw;
            }

            public void setDjdw(String djdw) {
                this.djdw = djdw;
            }

            public String getXxzz() {
                return xxzz;
            }

            public void setXxzz(String xxzz) {
                this.xxzz = xxzz;
            }

            public String getWtsd() {
                return wtsd;
            }

            public void setWtsd(String wtsd) {
                this.wtsd = wtsd;
            }

            public String getSjhm() {
                return sjhm;
            }

            public void setSjhm(String sjhm) {
                this.sjhm = sjhm;
            }

            public String getNrfl() {
                return nrfl;
            }

            public void setNrfl(String nrfl) {
                this.nrfl = nrfl;
            }

            public String getSlrxm() {
                return slrxm;
            }

            public void setSlrxm(String slrxm) {
                this.slrxm = slrxm;
            }


            public String getTszt() {
                return tszt;
            }

            public void setTszt(String tszt) {
                this.tszt = tszt;
            }
        }

        /**
         * Six String fields and three Object fields; the Object ones accept any value type, so
         * readers must check the runtime type before casting.
         */
        public static class BljlBean {

            private String dwbh;
            private String dwlzlsh;
            private String tbr;
            private String tbnr;
            private String tbsj;
            private Object tbrxm;
            private Object fjlist;
            private Object blcs;
            private String dwbljllsh;

            public String getDwbljllsh() {
                return dwbljllsh;
            }

            public void setDwbljllsh(String dwbljllsh) {
                this.dwbljllsh = dwbljllsh;
            }

            public String getDwlzlsh() {
                return dwlzlsh;
            }

            public void setDwlzlsh(String dwlzlsh) {
                this.dwlzlsh = dwlzlsh;
            }

            public String getDwbh() {
                return dwbh;
            }

            public void setDwbh(String dwbh) {
                this.dwbh = dwbh;
            }

            public String getTbr() {
                return tbr;
            }

            public void setTbr(String tbr) {
                this.tbr = tbr;
            }

            public String getTbnr() {
                return tbnr;
            }

            public void setTbnr(String tbnr) {
                this.tbnr = tbnr;
            }

            public String getTbsj() {
                return tbsj;
            }

            public void setTbsj(String tbsj) {
                this.tbsj = tbsj;
            }

            /**
             * tbrxm is an Object while the neighbouring tbr is a String; the getter returns
             * whatever was assigned, with no conversion.
             */
            public Object getTbrxm() {
                return tbrxm;
            }

            public void setTbrxm(Object tbrxm) {
                this.tbrxm = tbrxm;
            }

            /**
             * fjlist is stored as an Object, not a List, so a caller that wants its elements must
             * test and cast it; null is returned when it was never set.
             */
            public Object getFjlist() {
                return fjlist;
            }

            public void setFjlist(Object fjlist) {
                this.fjlist = fjlist;
            }

            /**
             * Same as fjlist: the raw Object is returned unchanged.
             */
            public Object getBlcs() {
                return blcs;
            }

            public void setBlcs(Object blcs) {
                this.blcs = blcs;
            }
        }
    }
}
