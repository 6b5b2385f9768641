/*
 * Holds one response made of errmsg, an int errcode and a list of DataBean records of nine String
 * fields. Its status is an int and its message field is errmsg, so checks written against the
 * String errorCode of the other response classes here do not apply to it.
 */
package cn.com.solvovex.moac.ui.visit.bean;

import java.util.List;

public class VisiHandleBean {

    private String errmsg;
    /**
     * A primitive int, so it reads 0 when never set and can never be null.
     */
    private int errcode;
    /**
     * Null until setData is called; no empty list is created here.
     */
    private List<DataBean> data;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every getter except getPsrxm goes through nullToEmpty and never returns null.
     */
    public static class DataBean {

        private String djdw;
        private String psrxm;
        private String xfjlsh;
        private String djsj;
        private String xfrxm;
        private String slrxm;
        private String pszt;
        private String dwlzlsh;
        private String tszt;

        public String getPsrxm() {
            return psrxm;
        }

        /**
         * Setters store null as given; the substitution happens only on read, so a record's fields
         * can still be null internally.
         */
        public void setPsrxm(String psrxm) {
            this.psrxm = psrxm;
        }

        /**
         * Because of the substitution, the result alone cannot tell an empty xfjlsh from a missing
         * one.
         */
        public String getXfjlsh() {
            return nullToEmpty(xfjlsh);
        }

        public void setXfjlsh(String xfjlsh) {
            this.xfjlsh = xfjlsh;
        }

        public String getDjsj() {
            return nullToEmpty(djsj);
        }

        public void setDjsj(String djsj) {
            this.djsj = djsj;
        }

        public String getXfrxm() {
            return nullToEmpty(xfrxm);
        }

        public void setXfrxm(String xfrxm) {
            this.xfrxm = xfrxm;
        }

        public String getDjdw() {
            return nullToEmpty(djdw);
        }

        public void setDjdw(String djdw) {
            this.djdw = djdw;
        }

        public String getSlrxm() {
            return nullToEmpty(slrxm);
        }

        public void setSlrxm(String slrxm) {
            this.slrxm = slrxm;
        }

        public String getPszt() {
            return nullToEmpty(pszt);
        }

        public void setPszt(String pszt) {
            this.pszt = pszt;
        }

        public String getDwlzlsh() {
            return nullToEmpty(dwlzlsh);
        }

        public void setDwlzlsh(String dwlzlsh) {
            this.dwlzlsh = dwlzlsh;
        }

        public String getTszt() {
            return nullToEmpty(tszt);
        }

        public void setTszt(String tszt) {
            this.tszt = tszt;
        }

        /**
         * Leaves the field untouched: a null field stays null and is mapped to "" again on each
         * read.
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
