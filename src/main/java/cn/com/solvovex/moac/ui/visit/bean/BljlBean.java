/*
 * Carries the reply listing a petition's handling records: errorCode and errorText describe the
 * outcome, and data holds one DataBean per record. Only the inner DataBean is Serializable, so a
 * single record can travel in an Intent extra while the wrapper itself cannot.
 */
package cn.com.solvovex.moac.ui.visit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The handling records of a petition (getBljl).
 */
public class BljlBean {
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
     * A handling record: dwbljllsh identifies it (its attachments hang on it), tbrxm is who entered
     * it, tbnr the text and tbsj the time. Serializable for the "bean" extra of HandleDetailActivity.
     */
    public static class DataBean implements Serializable {
        /**
         * The fixed version lets a serialized record read back as long as the field set stays
         * compatible. It should change when the fields change incompatibly.
         */
        private static final long serialVersionUID = 1L;

        private String dwbljllsh;
        /**
         * HandleDetailActivity copies this value into its own bean when it is opened with a
         * record.
         */
        private String dwlzlsh;
        private String tbr;
        private String tbrxm;
        private String tbnr;
        private String tbsj;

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

        public String getTbr() {
            return tbr;
        }

        public void setTbr(String tbr) {
            this.tbr = tbr;
        }

        public String getTbrxm() {
            return tbrxm;
        }

        public void setTbrxm(String tbrxm) {
            this.tbrxm = tbrxm;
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
    }
}
