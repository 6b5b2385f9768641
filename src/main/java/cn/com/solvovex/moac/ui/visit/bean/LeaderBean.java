/*
 * Holds one response made of errorText, errorCode and a list of DataBean records of String fields.
 * Only the nested DataBean implements Serializable, so a single record can be serialized on its
 * own while the wrapper cannot. getZt and getXbjzrq return an empty string for null; the other
 * getters return the stored value, null included.
 */
package cn.com.solvovex.moac.ui.visit.bean;

import java.io.Serializable;
import java.util.List;

public class LeaderBean {

    private String errorText;
    private String errorCode;
    /**
     * Null until setData is called; no list is created on demand.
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
     * All eleven fields are Strings, so Java serialization of a record needs no further
     * Serializable types.
     */
    public static class DataBean implements Serializable {

        private String cjsj;
        private String xfjlsh;
        private String slrxm;
        private String zt;
        private String djsj;
        private String xfrxm;
        private String xbjzrq;
        private String djdw;
        private String dwlzlsh;
        private String blzt;
        private String tszt;

        public String getCjsj() {
            return cjsj;
        }

        public void setCjsj(String cjsj) {
            this.cjsj = cjsj;
        }

        public String getDjsj() {
            return djsj;
        }

        public void setDjsj(String djsj) {
            this.djsj = djsj;
        }

        public String getSlrxm() {
            return slrxm;
        }

        public void setSlrxm(String slrxm) {
            this.slrxm = slrxm;
        }

        /**
         * A null zt comes back as "", so string comparisons on the result cannot throw
         * NullPointerException.
         */
        public String getZt() {
            return nullToEmpty(zt);
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getXfjlsh() {
            return xfjlsh;
        }

        public void setXfjlsh(String xfjlsh) {
            this.xfjlsh = xfjlsh;
        }

        public String getXfrxm() {
            return xfrxm;
        }

        public void setXfrxm(String xfrxm) {
            this.xfrxm = xfrxm;
        }

        /**
         * Same substitution as getZt: null becomes "", and any other value passes through
         * unchanged.
         */
        public String getXbjzrq() {
            return nullToEmpty(xbjzrq);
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

        public String getTszt() {
            return tszt;
        }

        public void setTszt(String tszt) {
            this.tszt = tszt;
        }
        /**
         * Gives back "" for null and the same String reference otherwise; the stored field keeps
         * its null.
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
