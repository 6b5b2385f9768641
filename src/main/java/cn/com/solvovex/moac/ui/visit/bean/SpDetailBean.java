/*
 * Holds one response made of errorText, errorCode and a single DataBean of nine String fields with
 * plain accessors. No getter substitutes a value for null and nothing implements Serializable, so
 * any field read may return null.
 */
package cn.com.solvovex.moac.ui.visit.bean;

public class SpDetailBean {

    private String errorText;
    private String errorCode;
    /**
     * Null until setData is called; a caller reading a chain such as getData().getSpjg() must
     * check it first.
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
     * Fields are independent: setting one never changes another, and the stored text is not
     * validated.
     */
    public static class DataBean {

        private String spsj;
        private String sssj;
        private String sprxm;
        private String jsrxm;
        private String dwlzlsh;
        private String sssm;
        private String ssrxm;
        private String spjg;
        private String spsm;

        public String getSpsj() {
            return spsj;
        }

        public void setSpsj(String spsj) {
            this.spsj = spsj;
        }

        /**
         * sssj is returned raw here, whereas BlBean.DataBean.getSssj maps null to an empty string.
         */
        public String getSssj() {
            return sssj;
        }

        public void setSssj(String sssj) {
            this.sssj = sssj;
        }

        public String getSpsm() {
            return spsm;
        }

        public void setSpsm(String spsm) {
            this.spsm = spsm;
        }

        public String getSprxm() {
            return sprxm;
        }

        public void setSprxm(String sprxm) {
            this.sprxm = sprxm;
        }

        public String getJsrxm() {
            return jsrxm;
        }

        public void setJsrxm(String jsrxm) {
            this.jsrxm = jsrxm;
        }

        public String getDwlzlsh() {
            return dwlzlsh;
        }

        public void setDwlzlsh(String dwlzlsh) {
            this.dwlzlsh = dwlzlsh;
        }

        public String getSssm() {
            return sssm;
        }

        public void setSssm(String sssm) {
            this.sssm = sssm;
        }

        public String getSsrxm() {
            return ssrxm;
        }

        public void setSsrxm(String ssrxm) {
            this.ssrxm = ssrxm;
        }

        /**
         * Returns spjg exactly as set, null included, so equality checks on it need a null guard.
         */
        public String getSpjg() {
            return spjg;
        }

        public void setSpjg(String spjg) {
            this.spjg = spjg;
        }
    }
}
