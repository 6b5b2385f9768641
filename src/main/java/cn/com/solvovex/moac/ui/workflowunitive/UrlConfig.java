/*
 * Holds the string parameters for opening a workflow page. WorkFlowUnitiveActivity fills it from
 * its launching Intent: openType and appid always, plus the fields that belong to that open type.
 * The activity then passes it to the presenter's getOpenUrl. setCookieUrl is the only setter that
 * changes its input. Every other accessor stores or returns its field unchanged.
 */
package cn.com.solvovex.moac.ui.workflowunitive;

import android.text.TextUtils;

public class UrlConfig {
    /**
     * The fields are package-private, so code in this package can read or write them directly and
     * bypass the setters, including the slash rule in setCookieUrl.
     */
    String appid;
    String pdid;
    String piid;
    String entrance;
    String json;
    String eid;

    String entranceId;
    String tid;
    String openType;
    String cookieUrl;
    String cookie;
    String uuid;



    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCookieUrl() {
        return cookieUrl;
    }

    public void setCookieUrl(String cookieUrl) {
        // This adds a trailing slash so that later path pieces can be appended directly. For
        // example, "host/app" is stored as "host/app/", and "host/app/" is left as it is. Null and
        // empty strings are stored unchanged because TextUtils.isEmpty short-circuits before
        // endsWith is called.
        if(!TextUtils.isEmpty(cookieUrl) && !cookieUrl.endsWith("/")){
            cookieUrl+="/";
        }
        this.cookieUrl = cookieUrl;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public void setEntranceId(String entranceId) {
        this.entranceId = entranceId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPdid() {
        return pdid;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    public String getPiid() {
        return piid;
    }

    public void setPiid(String piid) {
        this.piid = piid;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order, cookie included. String concatenation
        // prints a null field as the text null.
        return "UrlConfig{" +
                "appid='" + appid + '\'' +
                ", pdid='" + pdid + '\'' +
                ", piid='" + piid + '\'' +
                ", entrance='" + entrance + '\'' +
                ", json='" + json + '\'' +
                ", eid='" + eid + '\'' +
                ", entranceId='" + entranceId + '\'' +
                ", tid='" + tid + '\'' +
                ", openType='" + openType + '\'' +
                ", cookieUrl='" + cookieUrl + '\'' +
                ", cookie='" + cookie + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
