/*
 * Carries the reply listing the petitioners of one petition: an outcome code and text plus a list
 * with one DataBean per person. Each person has five text fields and no id of its own, so entries
 * can be told apart only by their contents.
 */
package cn.com.solvovex.moac.ui.visit.bean;

import java.util.List;

/**
 * The petitioners of a petition (getXfr).
 */
public class XfrInfoBean {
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
     * A petitioner: name, ID number, mobile number, address and work unit.
     */
    public static class DataBean {
        private String xm;
        /**
         * The ID and mobile numbers are Strings, which keeps leading zeros and letters that a
         * numeric type would lose.
         */
        private String zjhm;
        private String sjhm;
        private String xxzz;
        private String gzdw;

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getZjhm() {
            return zjhm;
        }

        public void setZjhm(String zjhm) {
            this.zjhm = zjhm;
        }

        public String getSjhm() {
            return sjhm;
        }

        public void setSjhm(String sjhm) {
            this.sjhm = sjhm;
        }

        public String getXxzz() {
            return xxzz;
        }

        public void setXxzz(String xxzz) {
            this.xxzz = xxzz;
        }

        public String getGzdw() {
            return gzdw;
        }

        public void setGzdw(String gzdw) {
            this.gzdw = gzdw;
        }
    }
}
