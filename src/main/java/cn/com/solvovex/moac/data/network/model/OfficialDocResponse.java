/*
 * Holds a response whose "data" array is read into a list of Gw records, each a flat set of ten
 * string fields with getters and setters. The error text and code live in fields declared in
 * BaseResponse; this class overrides their getters and adds setters so both can be assigned
 * directly.
 */
package cn.com.solvovex.moac.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficialDocResponse extends BaseResponse {
    /**
     * Maps the JSON key "data" onto gwList; without this annotation Gson would look for a key
     * named gwList instead.
     */
    @SerializedName("data")
    private List<Gw> gwList;


    /**
     * Returns the inherited field as it is, so it stays null until parsing or setErrorText fills
     * it.
     */
    @Override
    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }


    /**
     * Returns null, not an empty list, when the response had no "data" key.
     */
    public List<Gw> getGwList() {
        return gwList;
    }

    public void setGwList(List<Gw> gwList) {
        this.gwList = gwList;
    }

    /**
     * No field here carries SerializedName, so Gson fills each one from the JSON key of the same
     * name, e.g. gwlx_content from "gwlx_content".
     */
    public static class Gw {
        private String bt;
        private String csrname;
        private String cssj;
        private String fwsj;
        private String gwid;
        private String gwlx;
        private String gwlx_content;
        private String jssj;
        private String rowno;
        private String wh;

        public String getWh() {
            return wh;
        }

        public void setWh(String wh) {
            this.wh = wh;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public String getRowno() {
            return rowno;
        }

        public void setRowno(String rowno) {
            this.rowno = rowno;
        }

        public String getGwlx() {
            return gwlx;
        }

        public void setGwlx(String gwlx) {
            this.gwlx = gwlx;
        }

        public String getGwid() {
            return gwid;
        }

        public void setGwid(String gwid) {
            this.gwid = gwid;
        }

        public String getGwlx_content() {
            return gwlx_content;
        }

        public void setGwlx_content(String gwlx_content) {
            this.gwlx_content = gwlx_content;
        }

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public String getFwsj() {
            return fwsj;
        }

        public void setFwsj(String fwsj) {
            this.fwsj = fwsj;
        }

        public String getCsrname() {
            return csrname;
        }

        public void setCsrname(String csrname) {
            this.csrname = csrname;
        }

        public String getCssj() {
            return cssj;
        }

        public void setCssj(String cssj) {
            this.cssj = cssj;
        }
    }
}
