/*
 * Request bundling seven strings: appid, entrance, a JSON payload, uuid, password, userid and url.
 */
package cn.com.solvovex.moac.data.network.model;

/**
 * userid is the empno, url the workflow base (cookie) URL.
 */
public class GetJSPRequest extends BaseRequest {
    private String appid;
    private String entrance;
    private String json;
    private String uuid;
    private String password;
    private String userid;
    private String url;

    /**
     * All seven parameters are Strings, so arguments passed out of order still compile. Keep the
     * order appid, entrance, json, uuid, password, userid, url.
     */
    public GetJSPRequest(String appid, String entrance, String json, String uuid, String password,
                         String userid, String url) {
        this.appid = appid;
        this.entrance = entrance;
        this.json = json;
        this.uuid = uuid;
        this.password = password;
        this.userid = userid;
        this.url = url;
    }
}
