/*
 * Holds one response made of errorText, errorCode and a single DataBean of sixteen String fields
 * with getters and setters. Only getGkxx replaces null with an empty string; every other getter
 * returns the stored value, null included, and neither class implements Serializable.
 */
package cn.com.solvovex.moac.ui.visit.bean;

public class XfjInfo {

    private String errorText;
    private String errorCode;
    /**
     * A single object rather than a list; it is null until setData runs, so callers must check it
     * before chaining into its getters.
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
     * Shares several field names with other records here, such as sssj, bjspr and blrxm in
     * BlBean.DataBean, but each class keeps its own null handling: getSssj and getBjspr are
     * null-safe there and return raw values here.
     */
    public static class DataBean {

        private String sssj;
        private String xfrxm;
        private String gkxx;
        private String xbjzrq;
        private String djdw;
        private String xxzz;
        private String sjhm;
        private String spzt;
        private String bjspr;
        private String nrfl;
        private String wtsd;
        private String slrxm;
        private String blrxm;
        private String slsj;
        private String tszt;
        private String sssm;

        public String getSssj() {
            return sssj;
        }

        public void setSssj(String sssj) {
            this.sssj = sssj;
        }

        /**
         * spzt is returned raw, so a record without it yields null rather than "".
         */
        public String getSpzt() {
            return spzt;
        }

        public void setSpzt(String spzt) {
            this.spzt = spzt;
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

        public String getSjhm() {
            return sjhm;
        }

        public void setSjhm(String sjhm) {
            this.sjhm = sjhm;
        }

        public String getSlrxm() {
            return slrxm;
        }

        public void setSlrxm(String slrxm) {
            this.slrxm = slrxm;
        }

        public String getBlrxm() {
            return blrxm;
        }

        public void setBlrxm(String blrxm) {
            this.blrxm = blrxm;
        }

        /**
         * Returns sssm unchanged; SpDetailBean.DataBean carries a field of the same name, also
         * without null substitution.
         */
        public String getSssm() {
            return sssm;
        }

        public void setSssm(String sssm) {
            this.sssm = sssm;
        }

        public String getTszt() {
            return tszt;
        }

        public void setTszt(String tszt) {
            this.tszt = tszt;
        }

        public String getXfrxm() {
            return xfrxm;
        }

        public void setXfrxm(String xfrxm) {
            this.xfrxm = xfrxm;
        }

        /**
         * The one null-safe getter in this record: a null gkxx comes back as "".
         */
        public String getGkxx() {
            return nullToEmpty(gkxx);
        }

        public void setGkxx(String gkxx) {
            this.gkxx = gkxx;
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

        public String getNrfl() {
            return nrfl;
        }

        public void setNrfl(String nrfl) {
            this.nrfl = nrfl;
        }


        public String getBjspr() {
            return bjspr;
        }

        public void setBjspr(String bjspr) {
            this.bjspr = bjspr;
        }

        /**
         * Maps null to "" and hands back any other String unchanged; the field itself is not
         * rewritten, so later reads repeat the check.
         */
        private String nullToEmpty(String str) {
            if (str == null) {
                str = "";
                return str;
            }
            return str;
        }
    }
}
