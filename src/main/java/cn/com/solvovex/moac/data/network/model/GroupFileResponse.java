/*
 * Models a reply that lists files: an error text, an error code and a list of GroupFileBean
 * entries. Unlike most replies here, it does not extend BaseResponse and declares its own error
 * fields. Each entry keeps every value as a string, including the size, and getFsizeValue turns
 * that size into a number.
 */
package cn.com.solvovex.moac.data.network.model;

import android.text.TextUtils;

import java.util.List;

public class GroupFileResponse {
    private String                  errorText;
    private String                  errorCode;
    private List<GroupFileBean>     data;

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

    public List<GroupFileBean> getData() {
        return data;
    }

    public void setData(List<GroupFileBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String and has a plain getter and setter; fsize is the only one with a
     * converting getter.
     */
    public static class GroupFileBean {
        private String      wjmc;           //文件名称
        private String      url;
        private String      wjbh;           //文件编号
        private String      wjscr;          //文件上传人
        private String      fsize;          //文件大小
        private String      zlid;           //资料id

        public String getWjscr() {
            return wjscr;
        }

        public void setWjscr(String wjscr) {
            this.wjscr = wjscr;
        }

        public String getWjbh() {
            return wjbh;
        }

        public void setWjbh(String wjbh) {
            this.wjbh = wjbh;
        }

        public String getZlid() {
            return zlid;
        }

        public void setZlid(String zlid) {
            this.zlid = zlid;
        }

        /**
         * Returns 0 when fsize is null or "", so an entry without a size counts as zero. Otherwise
         * the text is parsed as a double, so "1536" gives 1536.0. A value with units, such as
         * "12KB", makes Double.valueOf throw NumberFormatException.
         */
        public double getFsizeValue() {
            if(TextUtils.isEmpty(fsize)){
                return 0;
            }
            // Double.valueOf trims surrounding whitespace, but any other non-numeric text still
            // throws.
            return Double.valueOf(fsize);
        }

        public String getFsize() {
            return fsize;
        }

        public void setFsize(String fsize) {
            this.fsize = fsize;
        }

        public String getWjmc() {
            return wjmc;
        }

        public void setWjmc(String wjmc) {
            this.wjmc = wjmc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
