package cn.com.solvovex.moac.data.network;

/**
 * The petition (XF_URL) server's envelope, read by AppApiHelper.xfPost: {errcode, errmsg, data},
 * errcode 0 = success.
 */
public class XfResponse<T> {

    private int errcode;
    private String errmsg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
