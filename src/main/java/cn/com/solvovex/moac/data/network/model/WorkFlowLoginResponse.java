package cn.com.solvovex.moac.data.network.model;

/**
 * Reply of the workflow server's logon.do: errflag "0" = ok, "1" = failed.
 */
public class WorkFlowLoginResponse {
    private String errflag;
    private String usersessionUuid;
    /**
     * The JSESSIONID Set-Cookie header of the reply, set by the caller.
     */
    private transient String cookie;

    public String getErrflag() {
        return errflag;
    }

    public String getUsersessionUuid() {
        return usersessionUuid;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
