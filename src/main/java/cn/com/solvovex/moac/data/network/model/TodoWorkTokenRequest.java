/*
 * Request holding four identifiers, set once by the constructor and read back through plain
 * getters.
 */
package cn.com.solvovex.moac.data.network.model;

public class TodoWorkTokenRequest extends BaseRequest {
    private String appid;
    private String userId;
    private String entryid;
    private String tid;

    /**
     * All four are Strings in the order appid, userId, entryid, tid, so swapping two still
     * compiles.
     */
    public TodoWorkTokenRequest(String appid, String userId, String entryid, String tid) {
        this.appid = appid;
        this.userId = userId;
        this.entryid = entryid;
        this.tid = tid;
    }

    public String getAppid() {
        return appid;
    }

    public String getUserId() {
        return userId;
    }

    public String getEntryid() {
        return entryid;
    }

    public String getTid() {
        return tid;
    }
}
