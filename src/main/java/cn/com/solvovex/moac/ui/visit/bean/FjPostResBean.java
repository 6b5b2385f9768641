/*
 * Holds one response made of errorText, errorCode and a single DataBean, a record of String fields
 * plus three Object-typed ones. Getters return fields as stored, with no null substitution, and
 * neither class implements Serializable.
 */
package cn.com.solvovex.moac.ui.visit.bean;

public class FjPostResBean {

    private String errorText;
    private String errorCode;
    /**
     * A single object, not a list; it stays null until setData is called, so callers must check it
     * before reading nested fields.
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

    public static class DataBean {

        private String dxbh;
        private String wjbh;
        private String wjmc;
        private String zlid;
        private String wjscr;
        private String wjscsj;
        private String fjlb;
        /**
         * fsize, fmd5 and viewURL are declared as Object, so they accept any value type, including
         * null; readers must test the runtime type before casting.
         */
        private Object fsize;
        private Object fmd5;
        private String scsj;
        private Object viewURL;

        public String getDxbh() {
            return dxbh;
        }

        public void setDxbh(String dxbh) {
            this.dxbh = dxbh;
        }

        public String getWjbh() {
            return wjbh;
        }

        public void setWjbh(String wjbh) {
            this.wjbh = wjbh;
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

        public String getFjlb() {
            return fjlb;
        }

        public void setFjlb(String fjlb) {
            this.fjlb = fjlb;
        }

        /**
         * Returns the stored Object unchanged; a caller expecting a number or a String has to
         * check it with instanceof.
         */
        public Object getFsize() {
            return fsize;
        }

        public void setFsize(Object fsize) {
            this.fsize = fsize;
        }

        public Object getFmd5() {
            return fmd5;
        }

        public void setFmd5(Object fmd5) {
            this.fmd5 = fmd5;
        }

        public String getScsj() {
            return scsj;
        }

        public void setScsj(String scsj) {
            this.scsj = scsj;
        }

        /**
         * Same Object handling as getFsize: null when never set, otherwise whatever value was
         * assigned.
         */
        public Object getViewURL() {
            return viewURL;
        }

        public void setViewURL(Object viewURL) {
            this.viewURL = viewURL;
        }
    }
}
