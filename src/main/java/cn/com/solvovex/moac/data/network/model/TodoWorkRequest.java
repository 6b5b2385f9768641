/*
 * Request bundling the seven values given to its constructor, including a password and a session
 * uuid; they are never changed afterwards and have no getters.
 */
package cn.com.solvovex.moac.data.network.model;

public class TodoWorkRequest extends BaseRequest {
    private String appid;
    private String userid;
    private String entranceid;
    private String tid;
    private String password;
    private String uuid;
    private String url;

    /**
     * All seven parameters are Strings, so swapping two still compiles but sends the wrong values.
     */
    public TodoWorkRequest(String appid, String userid, String entranceid, String tid,
                           String password, String uuid, String url) {
        this.appid = appid;
        this.userid = userid;
        this.entranceid = entranceid;
        this.tid = tid;
        this.password = password;
        this.uuid = uuid;
        this.url = url;
    }
}
