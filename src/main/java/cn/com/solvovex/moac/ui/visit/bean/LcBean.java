/*
 * Wraps the reply for a petition's process steps: an outcome code and text, plus a list of
 * DataBean entries, each naming one step and what was done in it.
 */
package cn.com.solvovex.moac.ui.visit.bean;

import java.util.List;

/**
 * The process steps of a petition (getProcess).
 */
public class LcBean {
    private String errorText;
    private String errorCode;
    /**
     * This list is null until setData runs; callers should check it before showing the steps.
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
     * A step: hjmc is its name, hjnr what was done.
     */
    public static class DataBean {
        private String hjmc;
        private String hjnr;

        public String getHjmc() {
            return hjmc;
        }

        public void setHjmc(String hjmc) {
            this.hjmc = hjmc;
        }

        public String getHjnr() {
            return hjnr;
        }

        public void setHjnr(String hjnr) {
            this.hjnr = hjnr;
        }
    }
}
