/*
 * Holds the reply listing a petition record's attachments: an error code and error text next to a
 * data list with one DataBean per file. The fields are plain private members with matching getters
 * and setters, filled by property name. Nothing here checks errorCode, and data stays null unless
 * it is set.
 */
package cn.com.solvovex.moac.ui.visit.bean;

import java.util.List;

/**
 * The attachment list of a petition record (getFjList).
 */
public class BlFjBean {
    private String errorText;
    private String errorCode;
    /**
     * This list is null until setData runs, so callers should check it before iterating.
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
     * An attachment: wjbh identifies it, wjmc is the file name, zlid the stored file for download,
     * fsize its size in bytes.
     */
    public static class DataBean {
        private String wjbh;
        private String dxbh;
        private String wjmc;
        private String zlid;
        /**
         * fsize is a primitive long, so a record that never gets a size reads as 0 rather than
         * null.
         */
        private long fsize;
        private String wjscr;
        private String wjscsj;

        public String getWjbh() {
            return wjbh;
        }

        public void setWjbh(String wjbh) {
            this.wjbh = wjbh;
        }

        public String getDxbh() {
            return dxbh;
        }

        public void setDxbh(String dxbh) {
            this.dxbh = dxbh;
        }

        public String getWjmc() {
            return wjmc;
        }

        public void setWjmc(String wjmc) {
            this.wjmc = wjmc;
        }

        public String getZlid() {
            return zlid;
        }

        public void setZlid(String zlid) {
            this.zlid = zlid;
        }

        public long getFsize() {
            return fsize;
        }

        public void setFsize(long fsize) {
            this.fsize = fsize;
        }

        public String getWjscr() {
            return wjscr;
        }

        public void setWjscr(String wjscr) {
            this.wjscr = wjscr;
        }

        public String getWjscsj() {
            return wjscsj;
        }

        public void setWjscsj(String wjscsj) {
            this.wjscsj = wjscsj;
        }
    }
}
