package cn.com.solvovex.moac.data.network.model;

/**
 * Reply of the workflow server's checkSession: errflag "0" = session alive.
 */
public class CheckSessionResponse {
    private String errflag;

    public String getErrflag() {
        return errflag;
    }
}
