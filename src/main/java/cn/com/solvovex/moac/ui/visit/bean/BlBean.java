/*
 * Holds one response made of errorText, errorCode and a list of DataBean records, each a set of
 * String fields with getters and setters. Both the wrapper and its records implement Serializable,
 * so either can go through Java serialization. Only getSssj and getBjspr substitute an empty
 * string for null; every other getter returns whatever was stored, null included.
 */
package cn.com.solvovex.moac.ui.visit.bean;

import java.io.Serializable;
import java.util.List;

public class BlBean implements Serializable {

    private String errorText;
    private String errorCode;
    /**
     * Null until setData is called; getData does not create a list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, so a record is serializable as a whole without further Serializable
     * types.
     */
    public static class DataBean implements Serializable {

        private String xfjlsh;
        private String sssj;
        private String xfrxm;
        private String blrxm;
        private String xbjzrq;
        private String djdw;
        private String dwlzlsh;
        private String blzt;
        private String spsj;
        private String bjspr;

        public String getXfjlsh() {
            return xfjlsh;
        }

        public void setXfjlsh(String xfjlsh) {
            this.xfjlsh = xfjlsh;
        }

        /**
         * Returns "" instead of null, so callers can display or compare the result without a null
         * check.
         */
        public String getSssj() {
            return nullToEmpty(sssj);
        }

        public void setSssj(String sssj) {
            this.sssj = sssj;
        }
        public String getSpsj() {
            return spsj;
        }


        public void setSpsj(String spsj) {
            this.spsj = spsj;
        }

        public String getXfrxm() {
            return xfrxm;
        }

        public void setXfrxm(String xfrxm) {
            this.xfrxm = xfrxm;
        }



        public String getXbjzrq() {
            return xbjzrq;
        }

        public void setXbjzrq(String xbjzrq) {
            this.xbjzrq = xbjzrq;
        }

        public String getDjdw() {
            return djdw;
        }

        public void setDjdw(String djdw) {
            this.djdw = djdw;
        }

        public String getDwlzlsh() {
            return dwlzlsh;
        }

        public void setDwlzlsh(String dwlzlsh) {
            this.dwlzlsh = dwlzlsh;
        }

        public String getBlzt() {
            return blzt;
        }

        public void setBlzt(String blzt) {
            this.blzt = blzt;
        }

        public String getBlrxm() {
            return blrxm;
        }

        public void setBlrxm(String blrxm) {
            this.blrxm = blrxm;
        }

        public String getBjspr() {
            return nullToEmpty(bjspr);
        }

        public void setBjspr(String bjspr) {
            this.bjspr = bjspr;
        }

        /**
         * Returns the same reference for a non-null argument and the literal "" for null; it never
         * rewrites the field itself.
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
