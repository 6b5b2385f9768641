package cn.com.solvovex.moac.data.network.model;

/**
 * userid is the empno, url the workflow base (cookie) URL, json the start parameters as JSON text.
 */
public class GetOpenWorkflowUrlRequest extends BaseRequest {
    private String appid;
    private String pdid;
    private String userid;
    private String password;
    private String uuid;
    private String json;
    private String url;

    public GetOpenWorkflowUrlRequest(String appid, String pdid, String userid, String password,
                                     String uuid, String json, String url) {
        this.appid = appid;
        this.pdid = pdid;
        this.userid = userid;
        this.password = password;
        this.uuid = uuid;
        this.json = json;
        this.url = url;
    }
}
