/*
 * Request body for replying to a meeting notice: a meeting id, a reply code, a list of staff
 * numbers and a remark. The list is created on first access by either list getter, and
 * getTkhempnolistStr flattens it into one string. FkxxType pairs each selectable option with the
 * code it sends.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.ArrayList;
import java.util.List;

public class MeetingDetailInfoFankuiRequest extends BaseRequest {
    private String meetid;
    private String fkxx;
    private List<String> tkhempnolist;
    private String bz;

    public String getMeetid() {
        return meetid;
    }

    public void setMeetid(String meetid) {
        this.meetid = meetid;
    }

    public String getFkxx() {
        return fkxx;
    }

    public void setFkxx(String fkxx) {
        this.fkxx = fkxx;
    }

    /**
     * Builds the joined string by plain concatenation, so ["a","b"] gives "a;b;" and an empty list
     * gives "". A null entry adds "null;".
     */
    public String getTkhempnolistStr() {
        if(tkhempnolist == null)
            tkhempnolist = new ArrayList<>();
        String value = "";
        // every entry is followed by ";", including the last one
        for(String s:tkhempnolist) {
            value += s;
            value += ";";
        }

        return value;
    }

    /**
     * Creates the list when it is null and returns the live list, so items a caller adds show up
     * in getTkhempnolistStr.
     */
    public List<String> getTkhempnolist() {
        if(tkhempnolist == null)
            tkhempnolist = new ArrayList<>();
        return tkhempnolist;
    }

    public void setTkhempnolist(List<String> tkhempnolist) {
        this.tkhempnolist = tkhempnolist;
    }

    /**
     * Returns "" instead of null when no remark was set.
     */
    public String getBz() {
        return bz==null?"":bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
    /**
     * Each constant carries a display label and a code; NONE is the placeholder choice and its
     * code is "".
     */
    public enum FkxxType{
        NONE("请选择...",""),KEYI("可以参会","01"), WUFA("无法参会","02"), ZHAOREN("找人参会","03");

        private String name;
        private String value;

        FkxxType(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
