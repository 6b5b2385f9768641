/*
 * Serializable holder for a response made of an errorCode, an errorText and a list of DataBean
 * rows. Each row is a flat set of String fields that are read and written only through plain
 * getters and setters.
 */
package cn.com.solvovex.moac.ui.document;

import java.io.Serializable;
import java.util.List;

/**
 * Both this class and DataBean implement Serializable, so the whole object, list included, can be
 * serialized as long as the list implementation it holds is serializable too.
 */
public class GaoxinDocResBean implements Serializable {

    /**
     * Kept as text. The presenter treats "0" as success on its own response types, but nothing in
     * this class checks the value.
     */
    private String errorCode;
    private String errorText;
    /**
     * Stays null until setData is called, because no default list is created.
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
     * Every field is a String, including sizes and times, so nothing is parsed or checked when a
     * value is set.
     */
    public static class DataBean implements Serializable {

        private String rowno;
        private String filename;
        private String zlid;
        /**
         * Held as text, so a caller that needs a number has to parse it and handle a null or
         * malformed value.
         */
        private String fsize;
        private String downloadurl;
        private String wjbh;
        private String uploadtime;
        private String nodename;
        private String nodeno;
        private String type;
        /**
         * MyDocumentActivity compares the same-named field of DocumentFolderResponse.FolderInfo
         * against "0". Here the value is only stored.
         */
        private String have_child_org;

        public String getRowno() {
            return rowno;
        }

        public void setRowno(String rowno) {
            this.rowno = rowno;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getZlid() {
            return zlid;
        }

        public void setZlid(String zlid) {
            this.zlid = zlid;
        }

        public String getFsize() {
            return fsize;
        }

        public void setFsize(String fsize) {
            this.fsize = fsize;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public String getWjbh() {
            return wjbh;
        }

        public void setWjbh(String wjbh) {
            this.wjbh = wjbh;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public String getNodename() {
            return nodename;
        }

        public void setNodename(String nodename) {
            this.nodename = nodename;
        }

        public String getNodeno() {
            return nodeno;
        }

        public void setNodeno(String nodeno) {
            this.nodeno = nodeno;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHave_child_org() {
            return have_child_org;
        }

        public void setHave_child_org(String have_child_org) {
            this.have_child_org = have_child_org;
        }
    }
}
