/*
 * Carries the reply listing petitions awaiting approval of completion: an outcome code and text
 * plus one DataBean per petition. Every field is a String, times included, so any formatting or
 * parsing of dates is left to the screens that show them. The list and its items are plain
 * property holders that do no validation.
 */
package cn.com.solvovex.moac.ui.visit.bean;

import java.util.List;

/**
 * The petitions waiting for approval of completion (queryDsp).
 */
public class SpBean {
    private String errorText;
    private String errorCode;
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
     * A petition: xfjlsh is its number, dwlzlsh the transfer record, xfrxm the petitioner, slrxm the
     * applicant, djsj the registration time, sprxm the approver, spzt the approval state and spsj its
     * time.
     */
    public static class DataBean {
        private String xfjlsh;
        /**
         * The other screens of this module pass this value around as their "dwlzlsh" extra and
         * argument.
         */
        private String dwlzlsh;
        private String xfrxm;
        private String slrxm;
        private String djsj;
        private String sprxm;
        /**
         * The state is kept as plain text, so any value the server sends is carried through
         * unchanged.
         */
        private String spzt;
        private String spsj;

        public String getXfjlsh() {
            return xfjlsh;
        }

        public void setXfjlsh(String xfjlsh) {
            this.xfjlsh = xfjlsh;
        }

        public String getDwlzlsh() {
            return dwlzlsh;
        }

        public void setDwlzlsh(String dwlzlsh) {
            this.dwlzlsh = dwlzlsh;
        }

        public String getXfrxm() {
            return xfrxm;
        }

        public void setXfrxm(String xfrxm) {
            this.xfrxm = xfrxm;
        }

        public String getSlrxm() {
            return slrxm;
        }

        public void setSlrxm(String slrxm) {
            this.slrxm = slrxm;
        }

        public String getDjsj() {
            return djsj;
        }

        public void setDjsj(String djsj) {
            this.djsj = djsj;
        }

        public String getSprxm() {
            return sprxm;
        }

        public void setSprxm(String sprxm) {
            this.sprxm = sprxm;
        }

        public String getSpzt() {
            return spzt;
        }

        public void setSpzt(String spzt) {
            this.spzt = spzt;
        }

        public String getSpsj() {
            return spsj;
        }

        public void setSpsj(String spsj) {
            this.spsj = spsj;
        }
    }
}
