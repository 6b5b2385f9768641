package cn.com.solvovex.moac.data.network.model;

/**
 * password is md5(md5(new)), ymm the stored password, userid the empno.
 */
public class ModifyPasswordRequest extends BaseRequest {
    private String password;
    private String ymm;
    private String userid;

    public ModifyPasswordRequest(String password, String ymm, String userid) {
        this.password = password;
        this.ymm = ymm;
        this.userid = userid;
    }
}
